/*
 * Captures a DeviceUUIDInfo and, when called with the launch Intent, stores its uuid under the
 * "uuid" extra through SensorCondPickerFragment.putUuidExtra; SensorCondPickerFragment.onItemClick
 * hands one to the condition-select launcher.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import android.content.Intent;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action1;

final class PutUuidExtraAction implements Action1 {
    private final DeviceUUIDInfo info;

    private PutUuidExtraAction(DeviceUUIDInfo deviceUUIDInfo) {
        this.info = deviceUUIDInfo;
    }

    public static Action1 create(DeviceUUIDInfo deviceUUIDInfo) {
        return new PutUuidExtraAction(deviceUUIDInfo);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        SensorCondPickerFragment.putUuidExtra(this.info, (Intent) obj);
    }
}
