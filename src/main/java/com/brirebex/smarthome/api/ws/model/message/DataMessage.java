/*
 * Wraps a received message body as a plain string under the DATA type.
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

/**
 * 收到的数据, 服务器发给客户端
 *
 */

public class DataMessage extends Message {

    private final String message;

    public DataMessage(final String message) {
        super(MessageType.DATA);
        this.message = message;
    }

    public String message() {
        return message;
    }

    @Override public boolean equals(final Object o) {
        // Equal only to another DataMessage with the same type and an equal message string. The
        // hash mixes both as typeHash * 31 + messageHash.
        return this == o || o instanceof DataMessage && super.equals(o) && message.equals(((DataMessage) o).message);
    }

    @Override public int hashCode() {
        return super.hashCode() * 31 + message.hashCode();
    }

    @Override public String toString() {
        return "DataResponse{" + ", message='" + message + '\'' + "} " + super.toString();
    }
}
