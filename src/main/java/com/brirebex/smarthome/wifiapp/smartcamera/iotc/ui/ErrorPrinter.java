/*
 * Single shared Action1 that treats its argument as a Throwable and prints its stack trace; a
 * non-Throwable throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action1;

final class ErrorPrinter implements Action1 {

    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
