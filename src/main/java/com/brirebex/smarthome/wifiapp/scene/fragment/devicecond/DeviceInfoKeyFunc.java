/*
 * Wraps DeviceSelectorFragment.deviceInfoKey as a Func1 over DeviceUUIDInfo; it holds no state, so
 * create hands out one shared instance instead of allocating one per call.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class DeviceInfoKeyFunc implements Func1 {
    private static final DeviceInfoKeyFunc instance = new DeviceInfoKeyFunc();

    private DeviceInfoKeyFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return DeviceSelectorFragment.deviceInfoKey((DeviceUUIDInfo) obj);
    }
}
