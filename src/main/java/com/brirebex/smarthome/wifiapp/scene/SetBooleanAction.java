package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;

import rx.functions.Action2;

/**
 * Shared stateless instance; expects a Boolean and then a RecyclerView.ViewHolder, and forwards both to
 * showWeekdaySelected.
 */
final class SetBooleanAction implements Action2 {
    private static final SetBooleanAction instance = new SetBooleanAction();

    private SetBooleanAction() {
    }

    public static Action2 create() {
        return instance;
    }

    @Override
    public void call(Object obj, Object obj2) {
        SceneTimeSetSelctActivity.showWeekdaySelected((Boolean) obj, (RecyclerView.ViewHolder) obj2);
    }
}
