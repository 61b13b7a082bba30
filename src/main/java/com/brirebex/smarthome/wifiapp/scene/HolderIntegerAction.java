package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * Forwards each ViewHolder and Integer pair with the captured activity to initRow; the Integer
 * is passed boxed, not unboxed here.
 */
final class HolderIntegerAction implements Action2 {
    private final SceneTimeCondSelctActivity activity;

    private HolderIntegerAction(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        this.activity = sceneTimeCondSelctActivity;
    }

    public static Action2 create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        return new HolderIntegerAction(sceneTimeCondSelctActivity);
    }

    @Override
    public void call(Object obj, Object obj2) {
        SceneTimeCondSelctActivity.initRow(this.activity, (ViewHolder) obj, (Integer) obj2);
    }
}
