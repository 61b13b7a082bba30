/*
 * A single shared Action1 used as an error handler: call casts its argument to Throwable and
 * prints the stack trace. getInstance returns the one instance typed for any parameter, and
 * anything other than a Throwable makes call throw ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import rx.functions.Action1;

final class PrintStackTraceAction1 implements Action1<Object> {
    private static final Action1<Object> INSTANCE = new PrintStackTraceAction1();

    private PrintStackTraceAction1() {

    }

    @SuppressWarnings("unchecked")
    public static <T> Action1<T> getInstance() {
        return (Action1<T>) INSTANCE;
    }

    @Override
    public void call(Object t) {
        ((Throwable) t).printStackTrace();
    }
}
