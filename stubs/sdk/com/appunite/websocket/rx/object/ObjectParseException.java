// Stand-in for the appunite websocket-rx ObjectParseException: a frame or object that could not be converted.
package com.appunite.websocket.rx.object;

public class ObjectParseException extends Exception {

    public ObjectParseException(String message) {
        super(message);
    }

    public ObjectParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
