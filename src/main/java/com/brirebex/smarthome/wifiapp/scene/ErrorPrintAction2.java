/*
 * Stateless error handler, reused through one instance, that prints the stack trace of each
 * Throwable it receives; other types fail the cast.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class ErrorPrintAction2 implements Action1 {
    private static final ErrorPrintAction2 instance = new ErrorPrintAction2();

    private ErrorPrintAction2() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
