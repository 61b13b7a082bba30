/*
 * Singleton error callback that casts the error to Throwable and passes it to the static
 * MusicPadPresenter2.handleSilentError; it keeps no state.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class SilentErrorAction implements Action1 {
    private static final SilentErrorAction INSTANCE = new SilentErrorAction();
    private SilentErrorAction() {
    }
    public static Action1 create() {
        return INSTANCE;
    }
    @Override public void call(Object value) {
        MusicPadPresenter2.handleSilentError((Throwable)value);
    }
}
