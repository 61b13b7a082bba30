/*
 * Stateless Rx error action that prints the stack trace of each emitted Throwable. getInstance
 * always returns the single shared object.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class SingletonErrorLogger implements Action1 {

    private static final SingletonErrorLogger INSTANCE = new SingletonErrorLogger();

    private SingletonErrorLogger() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
