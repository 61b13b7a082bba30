/*
 * Rx error action held as one static instance; each call casts its argument to Throwable and
 * prints the stack trace.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action1;

final class ThrowableLogAction implements Action1 {
    private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

    private ThrowableLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
