/*
 * Maps a connection event to true when it is non-null. The presenter then drops repeats with
 * distinctUntilChanged, so only changes are emitted.
 */
package com.brirebex.smarthome.api.ws.presenter;

import com.appunite.websocket.rx.object.messages.RxObjectEventConn;

import rx.functions.Func1;

final class ConnectionStateMapper implements Func1 {
    private static final ConnectionStateMapper INSTANCE = new ConnectionStateMapper();

    private ConnectionStateMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((RxObjectEventConn) o) != null;
    }
}
