// Stand-in for the appunite websocket-rx RxObjectEventWrongMessageFormat: a frame the serializer rejected.
package com.appunite.websocket.rx.object.messages;

import com.appunite.websocket.rx.object.ObjectParseException;
import com.appunite.websocket.rx.object.ObjectWebSocketSender;

public class RxObjectEventWrongMessageFormat extends RxObjectEventConn {

    private final String message;
    private final ObjectParseException exception;

    public RxObjectEventWrongMessageFormat(ObjectWebSocketSender sender, String message, ObjectParseException exception) {
        super(sender);
        this.message = message;
        this.exception = exception;
    }

    public String message() {
        return message;
    }

    public ObjectParseException exception() {
        return exception;
    }

    @Override
    public String toString() {
        return "RxObjectEventWrongMessageFormat{message='" + message + "'}";
    }
}
