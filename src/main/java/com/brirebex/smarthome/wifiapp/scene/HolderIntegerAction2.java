package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * Forwards each ViewHolder and Integer pair with the captured activity to initRow; the Integer
 * is passed boxed.
 */
final class HolderIntegerAction2 implements Action2 {
    private final SceneTimeSetSelctActivity activity;

    private HolderIntegerAction2(SceneTimeSetSelctActivity sceneTimeSetSelctActivity) {
        this.activity = sceneTimeSetSelctActivity;
    }

    public static Action2 create(SceneTimeSetSelctActivity sceneTimeSetSelctActivity) {
        return new HolderIntegerAction2(sceneTimeSetSelctActivity);
    }

    @Override
    public void call(Object obj, Object obj2) {
        SceneTimeSetSelctActivity.initRow(this.activity, (ViewHolder) obj, (Integer) obj2);
    }
}
