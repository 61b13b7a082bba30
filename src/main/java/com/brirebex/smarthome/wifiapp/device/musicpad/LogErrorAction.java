/*
 * Shared error callback used by playMusic in MusicPadPresenter; call() receives the error and
 * takes no action on it.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class LogErrorAction implements Action1 {
    private static final LogErrorAction INSTANCE = new LogErrorAction();

    private LogErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override public void call(Object value) {
    }
}
