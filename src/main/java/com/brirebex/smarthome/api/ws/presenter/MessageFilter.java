/*
 * Rx filter that keeps message events whose payload is a Message or one of its subtypes. Null
 * payloads and all other payload types are dropped.
 */
package com.brirebex.smarthome.api.ws.presenter;

import com.appunite.websocket.rx.object.messages.RxObjectEventMessage;
import com.brirebex.smarthome.api.ws.model.Message;

import rx.functions.Func1;

final class MessageFilter implements Func1 {
    private static final MessageFilter INSTANCE = new MessageFilter();

    private MessageFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((RxObjectEventMessage) o).message() instanceof Message;
    }
}
