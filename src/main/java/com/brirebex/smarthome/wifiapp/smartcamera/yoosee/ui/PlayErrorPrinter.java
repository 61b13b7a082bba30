/*
 * Shared stateless Action1 for error callbacks: it casts the emitted item to Throwable and prints
 * its stack trace, and getInstance always returns the same object.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class PlayErrorPrinter implements Action1 {

    private static final PlayErrorPrinter INSTANCE = new PlayErrorPrinter();

    private PlayErrorPrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        ((Throwable)error).printStackTrace();
    }
}
