/*
 * Rx success callback that joins a device control reply to the command it answers. The fragment
 * and the command are captured at creation and passed, together with the reply, to the static
 * VoiceMasterMusicListGetFragment.updateSession.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * Pairs a control reply with the command fixed at creation, so updateSession receives both together.
 * Each command therefore needs its own instance.
 */
final class VoiceMasterControlCommandAction implements Action1<DeviceControlResponse> {

    private final VoiceMasterMusicListGetFragment fragment;
    /**
     * Fixed per instance, so reusing one instance for another request would pair its replies with
     * the wrong command.
     */
    private final DeviceControlRequest.Command command;

    private VoiceMasterControlCommandAction(VoiceMasterMusicListGetFragment fragment,
                                            DeviceControlRequest.Command command) {
        this.fragment = fragment;
        this.command = command;
    }

    public static Action1<DeviceControlResponse> create(VoiceMasterMusicListGetFragment fragment,
                                                 DeviceControlRequest.Command command) {
        return new VoiceMasterControlCommandAction(fragment, command);
    }

    @Override
    public void call(DeviceControlResponse deviceControlResponse) {
        // Arguments are passed in the order fragment, command, reply.
        VoiceMasterMusicListGetFragment.updateSession(fragment, command, deviceControlResponse);
    }
}
