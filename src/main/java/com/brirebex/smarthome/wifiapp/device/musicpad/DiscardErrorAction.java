/*
 * Singleton error callback that casts the error to Throwable and hands it to the static
 * MusicPadPresenter2.handleDiscardError; it keeps no state of its own.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class DiscardErrorAction implements Action1 {
    private static final DiscardErrorAction INSTANCE = new DiscardErrorAction();
    private DiscardErrorAction() {
    }
    public static Action1 create() {
        return INSTANCE;
    }
    @Override public void call(Object value) {
        MusicPadPresenter2.handleDiscardError((Throwable)value);
    }
}
