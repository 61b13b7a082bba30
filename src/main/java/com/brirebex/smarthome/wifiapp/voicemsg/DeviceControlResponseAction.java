/*
 * Adapts RxJava's Action1 so that each response reaches
 * VoiceMsgMainActivity.onDeviceControlResponse, along with the activity and the deviceTwinId
 * string captured by create.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * Creates Action1 for VoiceMsgMainActivity
 */
final class DeviceControlResponseAction implements Action1 {
    private final VoiceMsgMainActivity activity;
    private final String deviceTwinId;

    private DeviceControlResponseAction(VoiceMsgMainActivity activity, String deviceTwinId) {
        this.activity = activity;
        this.deviceTwinId = deviceTwinId;
    }

    public static Action1 create(VoiceMsgMainActivity activity, String deviceTwinId) {
        return new DeviceControlResponseAction(activity, deviceTwinId);
    }

    @Override
    public void call(Object p1) {
        // The item must be a DeviceControlResponse; an item of any other type fails this cast with
        // ClassCastException.
        VoiceMsgMainActivity.onDeviceControlResponse(activity, deviceTwinId, (DeviceControlResponse) p1);
    }
}
