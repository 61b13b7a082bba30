/*
 * Adapter bind callback that casts its first argument to ViewHolder and passes it, with the row
 * data, to the activity's bindItem, which fills the row by its type.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class ItemBindAction implements Action2 {

    private final DeviceSetTimerActivity activity;

    private ItemBindAction(DeviceSetTimerActivity activity) {
        this.activity = activity;
    }

    public static Action2 create(DeviceSetTimerActivity activity) {
        return new ItemBindAction(activity);
    }

    @Override
    public void call(Object t1, Object t2) {
        activity.bindItem((ViewHolder) t1, t2);
    }
}
