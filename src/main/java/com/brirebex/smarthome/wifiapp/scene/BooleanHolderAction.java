package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;

import rx.functions.Action2;

/**
 * Shared stateless instance; the first argument must be a Boolean and the second a RecyclerView.ViewHolder,
 * or the casts throw.
 */
final class BooleanHolderAction implements Action2 {
    private static final BooleanHolderAction instance = new BooleanHolderAction();

    private BooleanHolderAction() {
    }

    public static Action2 create() {
        return instance;
    }

    @Override
    public void call(Object obj, Object obj2) {
        SceneTimeCondSelctActivity.showWeekdaySelected((Boolean) obj, (RecyclerView.ViewHolder) obj2);
    }
}
