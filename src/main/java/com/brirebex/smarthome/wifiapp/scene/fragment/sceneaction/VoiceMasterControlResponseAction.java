/*
 * Rx success callback bound to one VoiceMasterMusicListGetFragment. Each device control reply
 * goes, with that fragment, to the static onFetchResponse. Unlike the command-pairing action, it
 * carries no command, so the handler sees only the reply.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class VoiceMasterControlResponseAction implements Action1<DeviceControlResponse> {

    private final VoiceMasterMusicListGetFragment fragment;

    private VoiceMasterControlResponseAction(VoiceMasterMusicListGetFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<DeviceControlResponse> create(VoiceMasterMusicListGetFragment fragment) {
        return new VoiceMasterControlResponseAction(fragment);
    }

    @Override
    public void call(DeviceControlResponse deviceControlResponse) {
        VoiceMasterMusicListGetFragment.onFetchResponse(fragment, deviceControlResponse);

    }
}
