package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * Holds one activity and one ViewHolder; both call arguments must be Strings and are passed to
 * onTimeRangeSet in the order received.
 */
final class HolderStringAction implements Action2 {
    private final SceneTimeCondSelctActivity activity;
    private final ViewHolder holder;

    private HolderStringAction(SceneTimeCondSelctActivity sceneTimeCondSelctActivity, ViewHolder viewHolder) {
        this.activity = sceneTimeCondSelctActivity;
        this.holder = viewHolder;
    }

    public static Action2 create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity, ViewHolder viewHolder) {
        return new HolderStringAction(sceneTimeCondSelctActivity, viewHolder);
    }

    @Override
    public void call(Object obj, Object obj2) {
        SceneTimeCondSelctActivity.onTimeRangeSet(this.activity, this.holder, (String) obj, (String) obj2);
    }
}
