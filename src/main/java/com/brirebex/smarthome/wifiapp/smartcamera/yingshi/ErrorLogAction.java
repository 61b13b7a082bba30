/*
 * Shared stateless Rx error handler that prints the received Throwable's stack trace to standard
 * error.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        ((Throwable) value).printStackTrace();
    }
}
