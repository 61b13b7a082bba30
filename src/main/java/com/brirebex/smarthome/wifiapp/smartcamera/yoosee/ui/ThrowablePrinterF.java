/*
 * A single shared Action1 that holds no state. It casts each emitted value to Throwable and prints
 * its stack trace to standard error; a null value throws NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class ThrowablePrinterF implements Action1 {
    private static final ThrowablePrinterF INSTANCE = new ThrowablePrinterF();

    private ThrowablePrinterF() {}

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        Throwable error = (Throwable) value;
        error.printStackTrace();
    }
}
