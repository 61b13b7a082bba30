package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceSeries;

import rx.functions.Action4;

/**
 * Four-argument callback that forwards parent, view, series and the boxed Integer unchanged to
 * MyDeviceFragment.onSeriesItemClicked, so the Integer may arrive null.
 */
final class ViewGroupAction implements Action4<ViewGroup, View, DeviceSeries, Integer> {
    private final MyDeviceFragment shadow$_this;

    private ViewGroupAction(MyDeviceFragment shadow$_this) {
        this.shadow$_this = shadow$_this;
    }

    public static Action4<ViewGroup, View, DeviceSeries, Integer> create(MyDeviceFragment shadow$_this) {
        return new ViewGroupAction(shadow$_this);
    }

    @Override
    public void call(ViewGroup viewGroup, View view, DeviceSeries series, Integer integer) {
        MyDeviceFragment.onSeriesItemClicked(this.shadow$_this, viewGroup, view, series, integer);
    }
}
