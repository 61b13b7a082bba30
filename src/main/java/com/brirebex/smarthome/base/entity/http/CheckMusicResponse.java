/*
 * Reply to a music check carrying the file's md5 string; isNotExist tests for the "0004" code,
 * which none of BaseResponse's helpers cover.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 音乐检测响应
 */
public class CheckMusicResponse extends BaseResponse {

    /**
     * resultCode:0004 文件不存在
     */

    public String musicmd5;

    @Override
    public String toString() {
        return "CheckMusicResponse{" +
                "musicmd5='" + musicmd5 + '\'' +
                '}';
    }

    /**
     * 文件不存在
     */
    public boolean isNotExist() {

        return "0004".equals(code);
    }
}
