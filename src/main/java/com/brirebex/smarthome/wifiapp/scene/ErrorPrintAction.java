/*
 * Shared stateless error callback that prints each Throwable's stack trace; a non-Throwable
 * argument makes the cast throw ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class ErrorPrintAction implements Action1 {
    private static final ErrorPrintAction instance = new ErrorPrintAction();

    private ErrorPrintAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
