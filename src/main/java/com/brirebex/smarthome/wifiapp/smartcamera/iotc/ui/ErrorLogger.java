/*
 * Shared stateless Action1 for error callbacks: casts the value to Throwable and prints its stack
 * trace; other types throw ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action1;

final class ErrorLogger implements Action1 {

    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
