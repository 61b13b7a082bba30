/*
 * RxJava error callback that prints a Throwable's stack trace; it holds no state, so one shared
 * instance serves every caller.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class StackTraceLogAction implements Action1<Throwable> {
    private StackTraceLogAction() {
    }

    private static final StackTraceLogAction instance = new StackTraceLogAction();

    public static Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
