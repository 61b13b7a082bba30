/*
 * A rejection type: it extends BindRejectedException, so handlers for rejected binds also catch
 * it, and only the server's msg is kept.
 */
package com.brirebex.smarthome.device.pairing;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.device.pairing.wifi.BindRejectedException;

/**
 * 激活或绑定的请求被服务器拒绝, 消息为服务器返回的 msg (没有回复时为 null)
 */
public class ActivateException extends BindRejectedException {

    public ActivateException(BaseResponse response) {
        super(response == null ? null : response.msg);
    }
}
