/*
 * Stateless singleton error handler that only prints the throwable's stack trace to standard
 * error; it shows no UI and does not rethrow.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Action1;

/**
 * Action to handle error.
 */
final class PrintStackTraceAction implements Action1<Throwable> {

    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
