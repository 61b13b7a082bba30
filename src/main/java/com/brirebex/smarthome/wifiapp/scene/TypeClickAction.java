/*
 * Click listener that captures an AddSceneActivity, one ViewHolder and a string array when
 * created, and on each click passes them with the clicked view to
 * AddSceneActivity.handleTypeClick. Because the holder is captured, each row needs its own
 * listener.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class TypeClickAction implements View.OnClickListener {
    private final AddSceneActivity activity;
    private final ViewHolder holder;

    private final String[] types;

    private TypeClickAction(AddSceneActivity activity, ViewHolder holder, String[] types) {
        this.activity = activity;
        this.holder = holder;
        this.types = types;
    }

    public static View.OnClickListener create(AddSceneActivity activity, ViewHolder holder, String[] types) {
        return new TypeClickAction(activity, holder, types);
    }

    @Override
    public void onClick(View v) {
        AddSceneActivity.handleTypeClick(activity, holder, types, v);
    }
}
