/*
 * Shared error callback for startMusic in MusicPadPresenter; create() returns the one instance,
 * and call() ignores the error it is given.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class StartMusicErrorAction implements Action1 {
    private static final StartMusicErrorAction INSTANCE = new StartMusicErrorAction();

    private StartMusicErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override public void call(Object value) {
    }
}
