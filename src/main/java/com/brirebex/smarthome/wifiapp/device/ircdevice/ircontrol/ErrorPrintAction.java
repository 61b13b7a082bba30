/*
 * Single shared RxJava error callback that prints the stack trace of the Throwable it receives; an
 * argument of any other type fails the cast.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import rx.functions.Action1;

final class ErrorPrintAction implements Action1 {

    private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

    private ErrorPrintAction() {
    }
    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        ((Throwable) t).printStackTrace();
    }
}
