/*
 * Shared error callback for getSong in MusicPadPresenter; create() returns the single instance,
 * and call() ignores the error.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class GetSongErrorAction implements Action1 {
    private static final GetSongErrorAction INSTANCE = new GetSongErrorAction();
    private GetSongErrorAction() {
    }
    public static Action1 create() {
        return INSTANCE;
    }
    @Override public void call(Object value) {
    }
}
