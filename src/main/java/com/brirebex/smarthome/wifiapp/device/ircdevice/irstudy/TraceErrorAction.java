/*
 * Stateless Rx error callback with one shared instance that prints the stack trace of each
 * Throwable and nothing else.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class TraceErrorAction implements Action1<Throwable> {
    private static final TraceErrorAction INSTANCE = new TraceErrorAction();

    private TraceErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
