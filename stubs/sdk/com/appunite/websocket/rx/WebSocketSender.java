// Stand-in for the appunite websocket-rx sender: writes text to the open okhttp3 WebSocket.
package com.appunite.websocket.rx;

public interface WebSocketSender {

    /** Queues the text on the socket; false when the socket is closed or its queue is full. */
    boolean sendStringMessage(String message);
}
