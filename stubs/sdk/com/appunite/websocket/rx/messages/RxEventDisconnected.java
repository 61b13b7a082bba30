// Stand-in for the appunite websocket-rx RxEventDisconnected: the socket has failed or closed.
package com.appunite.websocket.rx.messages;

public class RxEventDisconnected extends RxEvent {

    private final Throwable exception;

    public RxEventDisconnected(Throwable exception) {
        this.exception = exception;
    }

    public Throwable exception() {
        return exception;
    }

    @Override
    public String toString() {
        return "RxEventDisconnected{exception=" + exception + '}';
    }
}
