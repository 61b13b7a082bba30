/*
 * Click listener tied to one DeviceChoice. On a click it passes that choice and the clicked view
 * to a static handler on AddZoneActivity, so each list item needs its own instance.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import android.view.View;

/**
 * 设备列表，点击监听
 */
final class ItemClickListener implements View.OnClickListener {
    private final DeviceChoice item;

    private ItemClickListener(DeviceChoice item) {
        this.item = item;
    }

    public static View.OnClickListener create(DeviceChoice item) {
        return new ItemClickListener(item);
    }

    @Override
    public void onClick(View view) {
        AddZoneActivity.onDeviceItemClick(item, view);
    }
}
