/*
 * Routes adapter item clicks to SensorCondPickerFragment.onItemClick, keeping the fragment because
 * that handler is static and needs the fragment's sceneId and activity.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action4;

final class SensorCondClickAction implements Action4 {
    private final SensorCondPickerFragment fragment;

    private SensorCondClickAction(SensorCondPickerFragment sensorCondPickerFragment) {
        this.fragment = sensorCondPickerFragment;
    }

    public static Action4 create(SensorCondPickerFragment sensorCondPickerFragment) {
        return new SensorCondClickAction(sensorCondPickerFragment);
    }

    @Override // rx.functions.Action4
    public void call(Object obj, Object obj2, Object obj3, Object obj4) {
        // The arguments come in the order parent, row view, device info and position; a mismatched
        // type throws ClassCastException.
        SensorCondPickerFragment.onItemClick(this.fragment, (ViewGroup) obj, (View) obj2, (DeviceUUIDInfo) obj3, (Integer) obj4);
    }
}
