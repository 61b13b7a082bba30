// Stand-in for the appunite websocket-rx ObjectSerializer: turns socket text into objects and back.
package com.appunite.websocket.rx.object;

public interface ObjectSerializer {

    /** Parses one text frame received from the server. */
    Object serialize(String message) throws ObjectParseException;

    /** Writes one object as the text frame to send. */
    String deserializeString(Object message) throws ObjectParseException;
}
