/*
 * A single shared, stateless Action1 that prints the stack trace of the Throwable it receives. Any
 * other argument type fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class ThrowableLogger implements Action1 {

    private static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
