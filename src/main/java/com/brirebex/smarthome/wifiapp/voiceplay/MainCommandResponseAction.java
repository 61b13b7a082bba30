/*
 * Adapts a device-control reply into an RxJava Action1 for VoicePlayMainActivity. Each response is
 * paired with the Command captured at creation, so onCommandResponse knows which request it
 * answers.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class MainCommandResponseAction implements Action1 {
    private final VoicePlayMainActivity activity;
    private final DeviceControlRequest.Command command;

    private MainCommandResponseAction(VoicePlayMainActivity activity, DeviceControlRequest.Command command) {
        this.activity = activity;
        this.command = command;
    }

    public static Action1 create(VoicePlayMainActivity activity, DeviceControlRequest.Command command) {
        return new MainCommandResponseAction(activity, command);
    }

    /**
     * The item is cast to DeviceControlResponse, so any other type fails with ClassCastException.
     * The activity is both the receiver and the first argument.
     */
    @Override public void call(Object object2) {
        activity.onCommandResponse(this.activity, this.command, (DeviceControlResponse)object2);
    }
}
