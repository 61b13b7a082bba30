/*
 * A shared stateless error handler that casts each emitted value to Throwable and prints its stack
 * trace; nothing is rethrown or recorded.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        throwable.printStackTrace();
    }
}
