/*
 * Handles a click on a device row's select icon by flipping that row's selected flag, which
 * getDeviceId and getDid read later.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DeviceClickListener implements View.OnClickListener {

    private final DeviceContentItem item;
    private final RecyclerView.Adapter adapter;

    private DeviceClickListener(DeviceContentItem item, RecyclerView.Adapter adapter) {
        this.item = item;
        this.adapter = adapter;
    }

    public static View.OnClickListener create(DeviceContentItem item, RecyclerView.Adapter adapter) {
        return new DeviceClickListener(item, adapter);
    }

    @Override
    public void onClick(View v) {
        item.selected = !item.selected;
        // The whole list is refreshed, not one row, because the group title's all-selected icon
        // also depends on this flag.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
