package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * Holds no state, so one shared instance is reused; forwards a ViewHolder and any object to
 * bindRow.
 */
final class HolderCallAction3 implements Action2 {
    private static final HolderCallAction3 instance = new HolderCallAction3();

    private HolderCallAction3() {
    }

    public static Action2 create() {
        return instance;
    }

    @Override
    public void call(Object obj, Object obj2) {
        SceneTimeSetSelctActivity.bindRow((ViewHolder) obj, obj2);
    }
}
