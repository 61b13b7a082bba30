/*
 * Rx Func0 that builds a device control command on demand. The list position fixed at creation
 * goes to VoiceMasterMusicListGetFragment.createFetchCommand each time it runs.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;

import rx.functions.Func0;

/**
 * Captures a position at creation; each call returns createFetchCommand for that same position.
 */
final class VoiceMasterMusicCountFunc implements Func0<DeviceControlRequest.Command> {

    /**
     * The int is copied by value, so later changes to the caller's variable never reach it.
     */
    private final int position;

    private VoiceMasterMusicCountFunc(int position) {
        this.position = position;
    }

    public static Func0<DeviceControlRequest.Command> create(int position) {
        return new VoiceMasterMusicCountFunc(position);
    }

    @Override
    public DeviceControlRequest.Command call() {
        return VoiceMasterMusicListGetFragment.createFetchCommand(position);
    }
}
