/*
 * Extracts the payload from a message event after IrLearnFilter has kept only IrLearnWebMessage
 * payloads, and feeds it to the IR-learning stream.
 */
package com.brirebex.smarthome.api.ws.presenter;

import com.appunite.websocket.rx.object.messages.RxObjectEventMessage;

import rx.functions.Func1;

final class IrLearnMapper implements Func1 {
    private static final IrLearnMapper INSTANCE = new IrLearnMapper();

    private IrLearnMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((RxObjectEventMessage) o).message();
    }
}
