/*
 * Authentication reply bound from code-1000 JSON. Its only data is a numeric status whose values
 * match the three STATUS_ constants.
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

/**
 * 鉴权请求，服务器发给客户端
 */

public class AuthRetMessage extends Message {

    public static final int STATUS_AUTH = 0;
    public static final int STATUS_OK = 1;
    public static final int STATUS_FAILED = 2;

    /**
     * 0:正常待认证
     * 1:认证成功
     * 2:认证失败
     */
    public int status = 0;

    public AuthRetMessage() {
        super(MessageType.AUTH_REQUEST);
    }

    @Override public String toString() {
        return "RegisteredResponse{}";
    }

    /**
     * Every AuthRetMessage equals every other regardless of status, which keeps it consistent with
     * the constant hash of 1.
     */
    @Override public boolean equals(final Object o) {
        return o instanceof AuthRetMessage;
    }

    @Override public int hashCode() {
        return 1;
    }
}
