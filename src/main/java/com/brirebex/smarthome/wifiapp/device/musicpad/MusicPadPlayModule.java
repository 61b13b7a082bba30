/*
 * Module that passes its view, device id and name to the DeviceHolder base. Its provide methods
 * return the inherited presenter, deviceId and deviceKey fields.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class MusicPadPlayModule extends DeviceHolder<MusicPadContract.MusicPadView> {

    public MusicPadPlayModule(MusicPadContract.MusicPadView v, long id, String n) {
        super(v, id, n);
    }

    MusicPadContract.MusicPadView provideModel() {
        return presenter;
    }

    long provideDeviceId() {
        return deviceId;
    }

    String provideDeviceName() {
        return deviceKey;
    }
}
