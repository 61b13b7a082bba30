/*
 * Shared stateless Rx error callback that casts the received value to Throwable and prints its
 * stack trace; MainActivity passes it as the version-check timer's error handler.
 */
package com.brirebex.smarthome.wifiapp.main;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
