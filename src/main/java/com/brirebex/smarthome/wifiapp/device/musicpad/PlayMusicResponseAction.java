/*
 * Handles the play-music reply for one MusicPadPresenter: on success the view shows the playing
 * state, otherwise it shows the response's msg as an error.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class PlayMusicResponseAction implements Action1 {
    private final MusicPadPresenter presenter;

    private PlayMusicResponseAction(MusicPadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MusicPadPresenter presenter) {
        return new PlayMusicResponseAction(presenter);
    }

    @Override public void call(Object value) {
        // The cast requires a DeviceControlResponse; a null value throws NullPointerException at
        // isSuccess().
        DeviceControlResponse result = (DeviceControlResponse) value;
        if (result.isSuccess() ) {
            presenter.view7.showPlaying();
        } else {
            presenter.view7.showError(result.msg);
        }

    }
}
