/*
 * Exposes DeviceSelectorFragment.mapDeviceInfo as a Func1 over DeviceUUIDInfo; being stateless, it
 * is a single shared instance that create returns on every call.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class DeviceInfoMapFunc implements Func1 {
    private static final DeviceInfoMapFunc instance = new DeviceInfoMapFunc();

    private DeviceInfoMapFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return DeviceSelectorFragment.mapDeviceInfo((DeviceUUIDInfo) obj);
    }
}
