package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceSeries;

import rx.functions.Action2;

/**
 * Adapter callback for a series item; forwards each view holder and series to
 * MyDeviceFragment.bindSeriesItem on the held fragment.
 */
final class DeviceSeriesAction implements Action2<ViewHolder, DeviceSeries> {
    private final MyDeviceFragment shadow$_this;

    private DeviceSeriesAction(MyDeviceFragment shadow$_this) {
        this.shadow$_this = shadow$_this;
    }

    public static Action2<ViewHolder, DeviceSeries> create(MyDeviceFragment shadow$_this) {
        return new DeviceSeriesAction(shadow$_this);
    }

    @Override
    public void call(ViewHolder viewHolder, DeviceSeries series) {
        MyDeviceFragment.bindSeriesItem(this.shadow$_this, viewHolder, series);
    }
}
