/*
 * Rx filter that keeps a message event only when its decoded payload is a ControlReturnMessage.
 * Because instanceof is false for null, ControlReturnMapper after it never receives an empty
 * payload.
 */
package com.brirebex.smarthome.api.ws.presenter;

import com.appunite.websocket.rx.object.messages.RxObjectEventMessage;
import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;

import rx.functions.Func1;

final class ControlReturnFilter implements Func1 {
    private static final ControlReturnFilter INSTANCE = new ControlReturnFilter();

    private ControlReturnFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((RxObjectEventMessage) o).message() instanceof ControlReturnMessage;
    }
}
