// Stand-in for the appunite websocket-rx RxObjectEventConn: an event of an open socket, with its object sender.
package com.appunite.websocket.rx.object.messages;

import com.appunite.websocket.rx.object.ObjectWebSocketSender;

public abstract class RxObjectEventConn extends RxObjectEvent {

    private final ObjectWebSocketSender sender;

    public RxObjectEventConn(ObjectWebSocketSender sender) {
        this.sender = sender;
    }

    public ObjectWebSocketSender sender() {
        return sender;
    }
}
