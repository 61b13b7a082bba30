package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

/**
 * One instance per ViewHolder, since the holder is captured; each click passes the activity, the
 * holder and the clicked view to SceneTimeSetSelctActivity.onTimeRowClicked.
 */
final class SetHolderClickListener implements View.OnClickListener {
    private final SceneTimeSetSelctActivity activity;
    private final ViewHolder holder;

    private SetHolderClickListener(SceneTimeSetSelctActivity sceneTimeSetSelctActivity, ViewHolder viewHolder) {
        this.activity = sceneTimeSetSelctActivity;
        this.holder = viewHolder;
    }

    public static View.OnClickListener create(SceneTimeSetSelctActivity sceneTimeSetSelctActivity, ViewHolder viewHolder) {
        return new SetHolderClickListener(sceneTimeSetSelctActivity, viewHolder);
    }

    @Override
    public void onClick(View view) {
        SceneTimeSetSelctActivity.onTimeRowClicked(this.activity, this.holder, view);
    }
}
