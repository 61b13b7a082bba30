/*
 * Stateless singleton Action1 for error paths: it casts each item to Throwable and prints the
 * stack trace, and getInstance hands out the one shared object.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class TimesetErrorPrinter implements Action1 {

    private static final TimesetErrorPrinter INSTANCE = new TimesetErrorPrinter();

    private TimesetErrorPrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        ((Throwable)error).printStackTrace();
    }
}
