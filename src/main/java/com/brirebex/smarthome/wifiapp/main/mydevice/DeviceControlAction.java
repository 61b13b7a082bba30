package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * Control reply handler; the action1 and name fixed at creation go with every reply to
 * MyDeviceFragment.onControlResponse on the held fragment.
 */
final class DeviceControlAction implements Action1<DeviceControlResponse> {
    private final MyDeviceFragment owner;
    private final Action1 action1;
    private final String name;

    private DeviceControlAction(MyDeviceFragment owner, Action1 action1, String name) {
        this.owner = owner;
        this.action1 = action1;
        this.name = name;
    }

    public static Action1<DeviceControlResponse> create(MyDeviceFragment owner, Action1 action1, String name) {
        return new DeviceControlAction(owner, action1, name);
    }

    @Override
    public void call(DeviceControlResponse deviceControlResponse) {
        MyDeviceFragment.onControlResponse(this.owner, action1, name, deviceControlResponse);
    }
}
