package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * Holds no state, so one shared instance is reused; forwards a ViewHolder and any object to
 * bindDateRow.
 */
final class HolderCallAction2 implements Action2 {
    private static final HolderCallAction2 instance = new HolderCallAction2();

    private HolderCallAction2() {
    }

    public static Action2 create() {
        return instance;
    }

    @Override
    public void call(Object obj, Object obj2) {
        SceneTimeCondSelctActivity.bindDateRow((ViewHolder) obj, obj2);
    }
}
