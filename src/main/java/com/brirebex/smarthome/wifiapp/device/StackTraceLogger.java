/*
 * Stateless shared error callback that prints the emitted Throwable's stack trace; a value of any
 * other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device;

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
