/*
 * Exposes DeviceSelectorFragment.isNonMainSubType as a stateless Func1 over DeviceUUIDInfo, so
 * create returns one shared instance rather than a new object per call.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class NonMainSubTypeFunc implements Func1 {
    private static final NonMainSubTypeFunc instance = new NonMainSubTypeFunc();

    private NonMainSubTypeFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return DeviceSelectorFragment.isNonMainSubType((DeviceUUIDInfo) obj);
    }
}
