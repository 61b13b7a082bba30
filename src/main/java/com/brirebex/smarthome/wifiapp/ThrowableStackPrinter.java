/*
 * RxJava error callback with no state, handed out as one shared instance, that prints the stack
 * trace of each Throwable it receives.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class ThrowableStackPrinter implements Action1<Throwable> {
    private ThrowableStackPrinter() {
    }

    private static final ThrowableStackPrinter instance = new ThrowableStackPrinter();

    public static Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
