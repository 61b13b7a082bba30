package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * Control reply handler fixed to one device id at creation; passes that id and each reply to
 * MyDeviceFragment.onUsbPlugSeatClosed.
 */
final class DeviceControlIdActionG implements Action1<DeviceControlResponse> {
    private final MyDeviceFragment owner;
    private final long id;

    private DeviceControlIdActionG(MyDeviceFragment owner, long id) {
        this.owner = owner;
        this.id = id;
    }

    public static Action1<DeviceControlResponse> create(MyDeviceFragment owner, long id) {
        return new DeviceControlIdActionG(owner, id);
    }

    @Override
    public void call(DeviceControlResponse deviceControlResponse) {
        MyDeviceFragment.onUsbPlugSeatClosed(this.owner, id, deviceControlResponse);
    }
}
