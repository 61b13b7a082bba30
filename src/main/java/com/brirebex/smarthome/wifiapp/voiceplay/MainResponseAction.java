/*
 * Forwards a DeviceControlResponse to VoicePlayMainActivity.onSendResponse. Unlike
 * MainCommandResponseAction, it carries no Command, so the activity gets only the response.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class MainResponseAction implements Action1 {
    private final VoicePlayMainActivity activity;

    private MainResponseAction(VoicePlayMainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(VoicePlayMainActivity activity) {
        return new MainResponseAction(activity);
    }

    @Override public void call(Object object) {
        this.activity.onSendResponse(this.activity, (DeviceControlResponse)object);
    }
}
