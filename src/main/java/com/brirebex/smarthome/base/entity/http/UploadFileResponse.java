/*
 * Upload result carrying BaseResponse's code and msg plus the fileurl of the stored file, all
 * printed by toString.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 文件上传: /file/upload
 */
public class UploadFileResponse extends BaseResponse {

    public String fileurl;  //上传后的文件路径

    @Override
    public String toString() {
        return "UploadFileResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", fileurl='" + fileurl + '\'' +
                '}';
    }
}
