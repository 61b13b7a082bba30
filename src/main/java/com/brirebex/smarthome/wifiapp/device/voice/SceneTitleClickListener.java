/*
 * Handles a click on the scene group's all-select icon by setting every row to the opposite of the
 * state captured at bind time, then refreshing the list.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SceneTitleClickListener implements View.OnClickListener {

    private final SceneTitleItem owner;
    private final boolean checked;
    private final RecyclerView.Adapter adapter;

    private SceneTitleClickListener(SceneTitleItem owner, boolean checked, RecyclerView.Adapter adapter) {
        this.owner = owner;
        this.checked = checked;
        this.adapter = adapter;
    }

    public static View.OnClickListener create(SceneTitleItem item, boolean checked, RecyclerView.Adapter adapter) {
        return new SceneTitleClickListener(item, checked, adapter);
    }

    @Override
    public void onClick(View v) {
        // This uses the bind-time state: with 1 of 2 rows selected, checked is false, so the click
        // selects both.
        owner.setAllSelected(!checked);
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
