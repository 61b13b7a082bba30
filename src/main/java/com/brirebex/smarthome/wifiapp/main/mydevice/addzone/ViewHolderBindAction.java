/*
 * Action2 that passes the binding of a DeviceChoice to a view holder on to a static method of
 * AddZoneActivity. It holds no fields, so one shared instance serves every caller.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * 绑定设备列表项的数据
 */
final class ViewHolderBindAction implements Action2<ViewHolder, DeviceChoice> {
    private static final ViewHolderBindAction INSTANCE = new ViewHolderBindAction();

    private ViewHolderBindAction() {
    }

    public static Action2<ViewHolder, DeviceChoice> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(ViewHolder holder, DeviceChoice choice) {
        AddZoneActivity.bindDeviceItem(holder, choice);
    }
}
