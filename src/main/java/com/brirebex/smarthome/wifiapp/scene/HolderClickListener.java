package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

/**
 * Captures one ViewHolder, so each row needs its own instance; clicks reach onTimeRangeRowClicked with the
 * activity, that holder and the clicked view.
 */
final class HolderClickListener implements View.OnClickListener {
    private final SceneTimeCondSelctActivity activity;
    private final ViewHolder holder;

    private HolderClickListener(SceneTimeCondSelctActivity sceneTimeCondSelctActivity, ViewHolder viewHolder) {
        this.activity = sceneTimeCondSelctActivity;
        this.holder = viewHolder;
    }

    public static View.OnClickListener create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity, ViewHolder viewHolder) {
        return new HolderClickListener(sceneTimeCondSelctActivity, viewHolder);
    }

    @Override
    public void onClick(View view) {
        SceneTimeCondSelctActivity.onTimeRangeRowClicked(this.activity, this.holder, view);
    }
}
