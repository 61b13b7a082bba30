/*
 * Reply to a crash log upload; it carries only the inherited code and msg, which CrashlogManager
 * tests through isSuccess.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 崩溃日志上传返回
 */
public class CrashlogUploadResponse extends BaseResponse {

    @Override
    public String toString() {
        return "CrashlogUploadResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
