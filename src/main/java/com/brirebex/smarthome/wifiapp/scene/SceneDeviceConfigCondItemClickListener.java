/*
 * Turns a view click into a call to SceneDeviceConfigCondActivity.onItemClick. It passes the row's
 * ViewHolder, the SelectableList adapter and the CondItem captured when the listener was created,
 * plus the clicked View.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class SceneDeviceConfigCondItemClickListener implements View.OnClickListener {
    /**
     * The holder and item are fixed when the listener is created, so a row re-bound to a different
     * item needs a new listener to report that item.
     */
    private final ViewHolder holder;

    private final SelectableList adapter;

    private final SceneDeviceConfigCondActivity.CondItem item;

    private SceneDeviceConfigCondItemClickListener(ViewHolder holder, SelectableList adapter, SceneDeviceConfigCondActivity.CondItem item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(ViewHolder holder, SelectableList adapter, SceneDeviceConfigCondActivity.CondItem item) {
        return new SceneDeviceConfigCondItemClickListener(holder, adapter, item);
    }

    @Override public void onClick(View p1) {
        final ViewHolder holder = this.holder;
        final SelectableList adapter = this.adapter;
        final SceneDeviceConfigCondActivity.CondItem item = this.item;
        final View view = p1;
        
        SceneDeviceConfigCondActivity.onItemClick(holder, adapter, item, view);
    }
}
