/*
 * Shared, stateless error handler for waitForCamera that only prints the stack trace, so neither
 * the result callback nor completion runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

final class ErrorPrinter implements rx.functions.Action1<Throwable> {
    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
