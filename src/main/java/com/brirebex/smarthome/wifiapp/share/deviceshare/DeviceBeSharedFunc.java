/*
 * Adapts DeviceBeSharedFragment.deviceItemFunc to an RxJava Func4. It holds the fragment and
 * passes it, with each call's view group, view, device info and position, to that static method,
 * returning the result unchanged.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func4;

final class DeviceBeSharedFunc implements Func4<ViewGroup, View, DeviceUUIDInfo, Integer, Object> {
    private final DeviceBeSharedFragment fragment;

    private DeviceBeSharedFunc(DeviceBeSharedFragment fragment) {
        this.fragment = fragment;
    }

    public static Func4<ViewGroup, View, DeviceUUIDInfo, Integer, Object> create(DeviceBeSharedFragment fragment) {
        return new DeviceBeSharedFunc(fragment);
    }

    @Override
    public Object call(ViewGroup viewGroup, View view, DeviceUUIDInfo deviceUUIDInfo, Integer integer) {
        return DeviceBeSharedFragment.deviceItemFunc(fragment, viewGroup, view, deviceUUIDInfo, integer);
    }
}
