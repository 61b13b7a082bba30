/*
 * Carries an error response string tagged with the ERROR type.
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

/**
 *错误消息,服务器发给客户端
 *
 */

public class ErrorMessage extends Message {

    private final String response;

    public ErrorMessage(final String response) {
        super(MessageType.ERROR);
        this.response = response;
    }

    public String response() {
        return response;
    }

    @Override public boolean equals(final Object o) {
        // Follows the same rule as DataMessage: both must be ErrorMessage instances of equal type
        // with equal response text. hashCode combines type and response with the multiplier 31.
        return this == o || o instanceof ErrorMessage && super.equals(o) &&
                response.equals(((ErrorMessage) o).response);
    }

    @Override public int hashCode() {
        return super.hashCode() * 31 + response.hashCode();
    }

    @Override public String toString() {
        return "ErrorResponse{" + "message='" + response + '\'' + "} " + super.toString();
    }
}
