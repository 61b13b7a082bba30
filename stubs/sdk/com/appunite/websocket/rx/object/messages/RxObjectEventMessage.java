// Stand-in for the appunite websocket-rx RxObjectEventMessage: a received frame, already parsed.
package com.appunite.websocket.rx.object.messages;

import com.appunite.websocket.rx.object.ObjectWebSocketSender;

public class RxObjectEventMessage extends RxObjectEventConn {

    private final Object message;

    public RxObjectEventMessage(ObjectWebSocketSender sender, Object message) {
        super(sender);
        this.message = message;
    }

    /** The parsed object, cast to what the caller expects. */
    @SuppressWarnings("unchecked")
    public <T> T message() {
        return (T) message;
    }

    @Override
    public String toString() {
        return "RxObjectEventMessage{message=" + message + '}';
    }
}
