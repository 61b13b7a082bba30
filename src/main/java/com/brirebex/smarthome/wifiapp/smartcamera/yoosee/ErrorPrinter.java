/*
 * Prints the stack trace of every Throwable it receives; it keeps no state, so one shared instance
 * can serve any number of subscriptions.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import rx.functions.Action1;

/**
 * Shared stateless error handler that prints the stack trace.
 */
final class ErrorPrinter implements Action1<Throwable> {
    private static final ErrorPrinter instance = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static ErrorPrinter getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
