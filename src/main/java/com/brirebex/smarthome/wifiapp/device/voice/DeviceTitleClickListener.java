/*
 * Handles a click on the device group's all-select icon by setting every row to the opposite of
 * the state captured at bind time, then refreshing the list.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DeviceTitleClickListener implements View.OnClickListener {

    private final DeviceTitleItem owner;
    private final boolean checked;
    private final RecyclerView.Adapter adapter;

    private DeviceTitleClickListener(DeviceTitleItem owner, boolean checked, RecyclerView.Adapter adapter) {
        this.owner = owner;
        this.checked = checked;
        this.adapter = adapter;
    }

    public static View.OnClickListener create(DeviceTitleItem item, boolean checked, RecyclerView.Adapter adapter) {
        return new DeviceTitleClickListener(item, checked, adapter);
    }

    @Override
    public void onClick(View v) {
        // This uses the bind-time state: with 2 of 3 rows selected, checked is false, so the click
        // selects all 3.
        owner.setAllSelected(!checked);
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
