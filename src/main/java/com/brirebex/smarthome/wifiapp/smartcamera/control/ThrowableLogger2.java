/*
 * Stateless Action1 singleton, reached through getInstance, that casts each item to Throwable and
 * prints its stack trace to standard error; any other item type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import rx.functions.Action1;

final class ThrowableLogger2 implements Action1 {
    private static final ThrowableLogger2 instance = new ThrowableLogger2();

    private ThrowableLogger2() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
