/*
 * Singleton error callback for downloadMusic in MusicPadPresenter; call() accepts the error and
 * returns without acting on it.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import rx.functions.Action1;

final class DownloadErrorAction implements Action1 {
    private static final DownloadErrorAction INSTANCE = new DownloadErrorAction();

    private DownloadErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override public void call(Object value) {
    }
}
