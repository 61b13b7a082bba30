/*
 * Shared, stateless Rx action that prints the stack trace of the value it receives; a value that
 * is not a Throwable raises ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action1;

final class StackTracePrinter implements Action1 {
    private static final StackTracePrinter instance = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object value) {
        ((Throwable) value).printStackTrace();
    }
}
