/*
 * Single shared Action1 for error callbacks. Each item is cast to Throwable and its stack trace
 * printed, so an item that is not a Throwable raises ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class StackTracePrinter implements Action1 {

    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        ((Throwable)error).printStackTrace();
    }
}
