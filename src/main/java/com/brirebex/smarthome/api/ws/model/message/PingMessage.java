/*
 * Ping request whose serialized "code" is the PING code 101.
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.google.gson.annotations.SerializedName;
import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

/**
 * ping消息，客户端发给服务器
 *
 */

public class PingMessage extends Message {

    /**
     * Field initializers run after super(), so type is already PING here and code becomes 101.
     */
    @SerializedName("code")
    public int code = type.code;

    public PingMessage() {
        super(MessageType.PING);
    }

    /**
     * All pings are equal and share one hash, which is PING's hash times 31.
     */
    @Override public boolean equals(final Object o) {
        return this == o || o instanceof PingMessage;
    }

    @Override public int hashCode() {
        return super.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "PingMessage{} " + super.toString();
    }
}
