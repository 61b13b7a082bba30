// Stand-in for the appunite websocket-rx RxObjectEventConnected: the socket has opened.
package com.appunite.websocket.rx.object.messages;

import com.appunite.websocket.rx.object.ObjectWebSocketSender;

public class RxObjectEventConnected extends RxObjectEventConn {

    public RxObjectEventConnected(ObjectWebSocketSender sender) {
        super(sender);
    }

    @Override
    public String toString() {
        return "RxObjectEventConnected{}";
    }
}
