/*
 * Shared stateless Action2 that casts its first argument to ViewHolder and passes it, with the
 * second argument unchanged, to SceneTimeCondSelctActivity.bindWeekday.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class HolderCallAction implements Action2 {
    private static final HolderCallAction instance = new HolderCallAction();

    private HolderCallAction() {
    }

    public static Action2 create() {
        return instance;
    }

    @Override
    public void call(Object obj, Object obj2) {
        SceneTimeCondSelctActivity.bindWeekday((ViewHolder) obj, obj2);
    }
}
