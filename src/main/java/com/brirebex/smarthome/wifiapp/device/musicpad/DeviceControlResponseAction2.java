/*
 * Passes a DeviceControlResponse, with the captured presenter, to the static
 * MusicPadPresenter2.onPlayMusicAtTimeResponse. Each create() call makes a new instance that holds
 * its own presenter reference.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlResponseAction2 implements Action1 {
    private final MusicPadPresenter2 presenter;

    private DeviceControlResponseAction2(MusicPadPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MusicPadPresenter2 presenter) {
        return new DeviceControlResponseAction2(presenter);
    }

    @Override public void call(Object value) {
        MusicPadPresenter2.onPlayMusicAtTimeResponse(presenter, (DeviceControlResponse) value);
    }
}
