/*
 * Singleton error callback for checkMusic that casts its argument to Throwable and prints the
 * stack trace. A value that is not a Throwable throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class PrintErrorAction implements Action1 {
    private static final PrintErrorAction INSTANCE = new PrintErrorAction();
    private PrintErrorAction() {
    }
    public static Action1 create() {
        return INSTANCE;
    }
    @Override public void call(Object value) {
        ((Throwable) value).printStackTrace();
    }
}
