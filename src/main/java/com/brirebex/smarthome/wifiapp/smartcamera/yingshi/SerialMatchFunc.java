package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

/**
 * Function to match device.
 */
final class SerialMatchFunc implements Func1<DeviceUUIDInfo, Boolean> {

    private final String serial;

    private SerialMatchFunc(String serial) {
        this.serial = serial;
    }

    public static Func1<DeviceUUIDInfo, Boolean> create(String serial) {
        return new SerialMatchFunc(serial);
    }

    @Override
    public Boolean call(DeviceUUIDInfo info) {
        // Delegates to YsCameraCloud.buildUuidInfo with the captured serial, so the match rule is
        // kept in one place.
        return YsCameraCloud.buildUuidInfo(serial, info);
    }
}
