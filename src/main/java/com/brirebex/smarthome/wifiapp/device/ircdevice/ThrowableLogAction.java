/*
 * Shared stateless action that prints each emitted Throwable's stack trace; the cast fails with
 * ClassCastException for any other item.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

/**
 * 红外遥控
 */
final class ThrowableLogAction implements Action1 {
    private static final ThrowableLogAction _instance = new ThrowableLogAction();

    private ThrowableLogAction() {
    }

    public static Action1 getInstance() {
        return _instance;
    }

    @Override
    public void call(Object o) {
        ((Throwable)o).printStackTrace();
    }
}
