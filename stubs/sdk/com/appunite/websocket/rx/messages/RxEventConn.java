// Stand-in for the appunite websocket-rx RxEventConn: an event of an open socket, with its sender.
package com.appunite.websocket.rx.messages;

import com.appunite.websocket.rx.WebSocketSender;

public abstract class RxEventConn extends RxEvent {

    private final WebSocketSender sender;

    public RxEventConn(WebSocketSender sender) {
        this.sender = sender;
    }

    public WebSocketSender sender() {
        return sender;
    }
}
