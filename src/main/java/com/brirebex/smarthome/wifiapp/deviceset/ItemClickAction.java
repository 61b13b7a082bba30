/*
 * Row click callback that casts the adapter's four arguments to parent ViewGroup, clicked View,
 * row data and Integer position, and passes them to the activity's dispatchItemClick.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class ItemClickAction implements Action4 {

    private final DeviceSetTimerActivity activity;

    private ItemClickAction(DeviceSetTimerActivity activity) {
        this.activity = activity;
    }

    public static Action4 create(DeviceSetTimerActivity activity) {
        return new ItemClickAction(activity);
    }

    @Override
    public void call(Object t1, Object t2, Object t3, Object t4) {
        activity.dispatchItemClick((ViewGroup) t1, (View) t2, t3, (Integer) t4);
    }
}
