/*
 * Shared Rx error callback that casts the error to Throwable and prints its stack trace instead of
 * rethrowing it.
 */
package com.brirebex.smarthome.api.weather;

import rx.functions.Action1;

final class StackTraceLogger implements Action1 {

    private static final StackTraceLogger INSTANCE = new StackTraceLogger();

    private StackTraceLogger() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
