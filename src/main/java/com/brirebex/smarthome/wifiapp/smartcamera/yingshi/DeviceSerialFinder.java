/*
 * Picks a device out of a device list by serial, as an Rx function: forSerial captures the serial,
 * and each call searches the given list for it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import java.util.List;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class DeviceSerialFinder implements Func1<List<DeviceUUIDInfo>, DeviceUUIDInfo> {
    private final String serial;

    private DeviceSerialFinder(String serial) {
        this.serial = serial;
    }

    public static Func1<List<DeviceUUIDInfo>, DeviceUUIDInfo> forSerial(String serial) {
        return new DeviceSerialFinder(serial);
    }

    @Override
    public DeviceUUIDInfo call(List<DeviceUUIDInfo> deviceUuidInfos) {
        // Returns the first entry that UuidInfoFunc.create(serial) accepts, so with duplicates
        // only the earliest in list order counts.
        return CollectionUtils.findFirst(deviceUuidInfos, UuidInfoFunc.create(serial));
    }
}
