/*
 * Message subclass for the server's ping reply. It carries nothing but its MessageType.
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

/**
 * ping回复，服务器发给客户端
 */

public class PingReplayMessage extends Message {

    public PingReplayMessage() {
        super(MessageType.PING_REPLAY);
    }

    @Override public boolean equals(final Object o) {
        // Any two instances are equal, since the class adds no fields of its own.
        return this == o || o instanceof PingReplayMessage;
    }

    @Override public int hashCode() {
        return super.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "PingReplayMessage{} " + super.toString();
    }
}
