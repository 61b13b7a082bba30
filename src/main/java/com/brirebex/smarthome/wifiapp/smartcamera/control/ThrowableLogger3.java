/*
 * Single shared Action1 instance that treats each received item as a Throwable and prints its
 * stack trace to standard error; a non-Throwable item throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import rx.functions.Action1;

final class ThrowableLogger3 implements Action1 {
    private static final ThrowableLogger3 instance = new ThrowableLogger3();

    private ThrowableLogger3() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
