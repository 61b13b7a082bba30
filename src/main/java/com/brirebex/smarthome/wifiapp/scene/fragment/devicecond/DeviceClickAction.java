/*
 * Bridges an adapter item-click callback to DeviceSelectorFragment.onItemClick, keeping the
 * fragment so the static handler receives it as its first argument.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action4;

final class DeviceClickAction implements Action4 {
    private final DeviceSelectorFragment fragment;

    private DeviceClickAction(DeviceSelectorFragment deviceSelectorFragment) {
        this.fragment = deviceSelectorFragment;
    }

    public static Action4 create(DeviceSelectorFragment deviceSelectorFragment) {
        return new DeviceClickAction(deviceSelectorFragment);
    }

    @Override // rx.functions.Action4
    public void call(Object obj, Object obj2, Object obj3, Object obj4) {
        // Casts the untyped arguments in order to parent, row view, device info and position;
        // mismatched types throw ClassCastException.
        DeviceSelectorFragment.onItemClick(this.fragment, (ViewGroup) obj, (View) obj2, (DeviceUUIDInfo) obj3, (Integer) obj4);
    }
}
