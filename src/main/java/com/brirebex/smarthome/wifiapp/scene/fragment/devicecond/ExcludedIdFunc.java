/*
 * Binds an AddDevicePickerFragment to its static isExcluded check, giving the Func1 that
 * loadDevices passes to CollectionUtils.reject. It answers true when the device id appears in that
 * fragment's excludedIds.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class ExcludedIdFunc implements Func1 {
    private final AddDevicePickerFragment fragment;

    private ExcludedIdFunc(AddDevicePickerFragment addDevicePickerFragment) {
        this.fragment = addDevicePickerFragment;
    }

    public static Func1 create(AddDevicePickerFragment addDevicePickerFragment) {
        return new ExcludedIdFunc(addDevicePickerFragment);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return AddDevicePickerFragment.isExcluded(this.fragment, (DeviceUUIDInfo) obj);
    }
}
