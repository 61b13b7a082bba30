/*
 * Rx filter that keeps only message events whose payload is an IrLearnWebMessage. Since instanceof
 * is false for null, empty payloads never reach IrLearnMapper.
 */
package com.brirebex.smarthome.api.ws.presenter;

import com.appunite.websocket.rx.object.messages.RxObjectEventMessage;
import com.brirebex.smarthome.api.ws.model.message.IrLearnWebMessage;

import rx.functions.Func1;

final class IrLearnFilter implements Func1 {
    private static final IrLearnFilter INSTANCE = new IrLearnFilter();

    private IrLearnFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((RxObjectEventMessage) o).message() instanceof IrLearnWebMessage;
    }
}
