/*
 * Adapts DeviceSelectorFragment.extractUuid to a Func1 over DeviceUUIDInfo; it keeps no state, so
 * create returns the same shared instance every time.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class GetUuidFunc implements Func1 {
    private static final GetUuidFunc instance = new GetUuidFunc();

    private GetUuidFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return DeviceSelectorFragment.extractUuid((DeviceUUIDInfo) obj);
    }
}
