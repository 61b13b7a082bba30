// Stand-in for the appunite websocket-rx RxEventConnected: the socket has opened.
package com.appunite.websocket.rx.messages;

import com.appunite.websocket.rx.WebSocketSender;

public class RxEventConnected extends RxEventConn {

    public RxEventConnected(WebSocketSender sender) {
        super(sender);
    }

    @Override
    public String toString() {
        return "RxEventConnected{}";
    }
}
