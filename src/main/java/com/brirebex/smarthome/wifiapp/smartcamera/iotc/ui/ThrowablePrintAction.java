/*
 * Single static Rx action that prints the stack trace of each Throwable it receives; any other
 * type fails the cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action1;

final class ThrowablePrintAction implements Action1 {
    private static final ThrowablePrintAction INSTANCE = new ThrowablePrintAction();

    private ThrowablePrintAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
