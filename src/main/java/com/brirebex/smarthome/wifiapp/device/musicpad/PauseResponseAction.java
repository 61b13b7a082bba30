/*
 * Handles the pause reply for one MusicPadPresenter, switching its view to the paused state on
 * success and showing the response's msg as an error otherwise.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class PauseResponseAction implements Action1 {
    private final MusicPadPresenter presenter;

    private PauseResponseAction(MusicPadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MusicPadPresenter presenter) {
        return new PauseResponseAction(presenter);
    }

    @Override public void call(Object value) {
        // A value that is not a DeviceControlResponse throws ClassCastException here.
        DeviceControlResponse result = (DeviceControlResponse) value;
        if (result.isSuccess()) {
            presenter.view7.showPaused();
            //暂停播放
        } else {
            presenter.view7.showError(result.msg);
        }
    }
}
