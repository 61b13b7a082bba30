// Stand-in for the appunite websocket-rx ObjectWebSocketSender: sends objects through the serializer.
package com.appunite.websocket.rx.object;

public interface ObjectWebSocketSender {

    /** Returns false when the socket did not take the frame (closed or full). */
    boolean sendObjectMessage(Object message) throws ObjectParseException;
}
