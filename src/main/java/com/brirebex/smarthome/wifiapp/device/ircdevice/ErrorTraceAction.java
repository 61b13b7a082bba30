/*
 * Shared stateless action that prints the stack trace of each emitted Throwable to standard error;
 * getInstance always returns the same object.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

/**
 * 红外遥控
 */
final class ErrorTraceAction implements Action1 {
    private static final ErrorTraceAction _instance = new ErrorTraceAction();

    private ErrorTraceAction() {
    }

    public static Action1 getInstance() {
        return _instance;
    }

    @Override
    public void call(Object o) {
        //noinspection ThrowableResultOfMethodCallIgnored
        ((Throwable)o).printStackTrace();
    }
}
