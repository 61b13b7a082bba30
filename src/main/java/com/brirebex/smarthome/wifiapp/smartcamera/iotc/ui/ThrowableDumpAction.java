/*
 * Shared Rx error action that prints the received Throwable's stack trace; getInstance returns the
 * one instance created at class load.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action1;

final class ThrowableDumpAction implements Action1 {
    private static final ThrowableDumpAction INSTANCE = new ThrowableDumpAction();

    private ThrowableDumpAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
