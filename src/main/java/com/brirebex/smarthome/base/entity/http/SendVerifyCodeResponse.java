/*
 * Verification code response whose exists flag arrives as a string and is read as a boolean
 * through isExist.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 发送验证码返回
 */
public class SendVerifyCodeResponse extends BaseResponse {

    /**
     * 手机号是否已注册
     * exists : true
     */
    public String exists;

    /**
     * Only "true" (any case) counts as registered.
     */
    public boolean isExist() {
        // Calling equalsIgnoreCase on the literal means a null exists gives false instead of
        // throwing.
        return "true".equalsIgnoreCase(exists);
    }

    @Override
    public String toString() {
        return "SendVerifyCodeResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", exists='" + exists + '\'' +
                '}';
    }
}
