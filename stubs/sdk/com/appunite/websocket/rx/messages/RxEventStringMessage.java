// Stand-in for the appunite websocket-rx RxEventStringMessage: a text frame from the server.
package com.appunite.websocket.rx.messages;

import com.appunite.websocket.rx.WebSocketSender;

public class RxEventStringMessage extends RxEventConn {

    private final String message;

    public RxEventStringMessage(WebSocketSender sender, String message) {
        super(sender);
        this.message = message;
    }

    public String message() {
        return message;
    }

    @Override
    public String toString() {
        return "RxEventStringMessage{message='" + message + "'}";
    }
}
