/*
 * Singleton error callback for pauseMusic in MusicPadPresenter; call() receives the error and
 * takes no action.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class PauseErrorAction implements Action1 {
    private static final PauseErrorAction INSTANCE = new PauseErrorAction();
    private PauseErrorAction() {
    }
    public static Action1 create() {
        return INSTANCE;
    }
    @Override public void call(Object value) {
    }
}
