/*
 * Stateless singleton error handler that the presenter's sendCommand passes as its failure
 * callback; it only prints the stack trace.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class ErrorPrintAction implements Action1<Throwable> {
    private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

    private ErrorPrintAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
