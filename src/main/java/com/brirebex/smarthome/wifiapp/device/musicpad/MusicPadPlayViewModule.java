/*
 * Module that holds a TimeFormatter.PadFragmentView with a device id and name through
 * DeviceHolder. Its provide methods return the inherited presenter, deviceId and deviceKey fields.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class MusicPadPlayViewModule extends DeviceHolder<TimeFormatter.PadFragmentView> {

    public MusicPadPlayViewModule(TimeFormatter.PadFragmentView v, long id, String n) {
        super(v, id, n);
    }

    TimeFormatter.PadFragmentView provideView() {
        return presenter;
    }

    long provideDeviceId() {
        return deviceId;
    }

    String provideDeviceName() {
        return deviceKey;
    }
}
