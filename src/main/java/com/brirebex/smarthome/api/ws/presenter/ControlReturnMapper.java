/*
 * Unwraps a message event to its decoded payload. It depends on ControlReturnFilter running first,
 * since the presenter's typed stream expects only ControlReturnMessage values.
 */
package com.brirebex.smarthome.api.ws.presenter;

import com.appunite.websocket.rx.object.messages.RxObjectEventMessage;

import rx.functions.Func1;

final class ControlReturnMapper implements Func1 {
    private static final ControlReturnMapper INSTANCE = new ControlReturnMapper();

    private ControlReturnMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((RxObjectEventMessage) o).message();
    }
}
