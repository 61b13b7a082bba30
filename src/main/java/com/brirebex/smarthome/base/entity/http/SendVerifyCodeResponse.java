package com.brirebex.smarthome.base.entity.http;

/**
 * 发送验证码返回
 */
public class SendVerifyCodeResponse extends BaseResponse {

    @Override
    public String toString() {
        return "SendVerifyCodeResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
