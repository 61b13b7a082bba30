/*
 * Stateless Action1 singleton that casts every received item to Throwable and writes its stack
 * trace to standard error; passing any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import rx.functions.Action1;

final class ThrowableLogger4 implements Action1 {
    private static final ThrowableLogger4 instance = new ThrowableLogger4();

    private ThrowableLogger4() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
