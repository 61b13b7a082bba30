/*
 * Binds a SensorCondPickerFragment to its static isExcluded check, giving the Func1 that
 * onViewInit passes to CollectionUtils.reject. The predicate is true when the device's id is in
 * that fragment's excludedIds.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class ExcludedDeviceFunc implements Func1 {
    private final SensorCondPickerFragment fragment;

    private ExcludedDeviceFunc(SensorCondPickerFragment sensorCondPickerFragment) {
        this.fragment = sensorCondPickerFragment;
    }

    public static Func1 create(SensorCondPickerFragment sensorCondPickerFragment) {
        return new ExcludedDeviceFunc(sensorCondPickerFragment);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return SensorCondPickerFragment.isExcluded(this.fragment, (DeviceUUIDInfo) obj);
    }
}
