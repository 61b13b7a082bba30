/*
 * Shared stateless Action1 singleton that casts each received item to Throwable and prints its
 * stack trace to standard error; a non-Throwable item throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import rx.functions.Action1;

final class ThrowableLogger implements Action1 {
    private static final ThrowableLogger instance = new ThrowableLogger();

    private ThrowableLogger() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
