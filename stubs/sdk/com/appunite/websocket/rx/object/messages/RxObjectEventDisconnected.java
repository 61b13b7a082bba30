// Stand-in for the appunite websocket-rx RxObjectEventDisconnected: the socket has failed or closed.
package com.appunite.websocket.rx.object.messages;

public class RxObjectEventDisconnected extends RxObjectEvent {

    private final Throwable exception;

    public RxObjectEventDisconnected(Throwable exception) {
        this.exception = exception;
    }

    public Throwable exception() {
        return exception;
    }

    @Override
    public String toString() {
        return "RxObjectEventDisconnected{exception=" + exception + '}';
    }
}
