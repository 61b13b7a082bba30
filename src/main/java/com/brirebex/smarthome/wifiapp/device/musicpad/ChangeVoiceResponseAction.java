/*
 * Handles the reply to a change-voice command for one MusicPadPresenter and reports the result
 * through that presenter's view7.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ChangeVoiceResponseAction implements Action1 {
    private final MusicPadPresenter presenter;

    private ChangeVoiceResponseAction(MusicPadPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MusicPadPresenter presenter) {
        return new ChangeVoiceResponseAction(presenter);
    }

    @Override public void call(Object value) {
        // The cast expects a DeviceControlResponse; a value of another type throws
        // ClassCastException, and a null value throws NullPointerException at isSuccess().
        DeviceControlResponse result =(DeviceControlResponse) value;
        if (result.isSuccess() ) {
            presenter.view7.showStopped();
        } else {
            presenter.view7.showError(result.msg);
        }
    }
}
