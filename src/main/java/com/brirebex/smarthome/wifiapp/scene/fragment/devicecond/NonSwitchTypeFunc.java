/*
 * Wraps SensorCondPickerFragment.isNonMainSubType as a shared stateless Func1. onViewInit passes
 * it to CollectionUtils.reject, and it is true for devices that have a deviceInfo whose sub type
 * is not 1.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class NonSwitchTypeFunc implements Func1 {
    private static final NonSwitchTypeFunc instance = new NonSwitchTypeFunc();

    private NonSwitchTypeFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return SensorCondPickerFragment.isNonMainSubType((DeviceUUIDInfo) obj);
    }
}
