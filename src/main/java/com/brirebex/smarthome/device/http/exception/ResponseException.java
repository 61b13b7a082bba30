/*
 * Unchecked, so callers need not declare it; only response.msg is kept, not the response itself.
 */
package com.brirebex.smarthome.device.http.exception;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

/**
 * 接口返回了失败的结果, 消息为服务器返回的 msg (没有回复时为 null)
 */
public class ResponseException extends RuntimeException {

    public ResponseException(BaseResponse response) {
        super(response == null ? null : response.msg);
    }
}
