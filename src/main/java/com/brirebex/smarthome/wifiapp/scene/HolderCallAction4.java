package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * Holds no state, so one shared instance is reused; forwards a ViewHolder and any object to
 * bindWeekday.
 */
final class HolderCallAction4 implements Action2 {
    private static final HolderCallAction4 instance = new HolderCallAction4();

    private HolderCallAction4() {
    }

    public static Action2 create() {
        return instance;
    }

    @Override
    public void call(Object obj, Object obj2) {
        SceneTimeSetSelctActivity.bindWeekday((ViewHolder) obj, obj2);
    }
}
