/*
 * Adapts a per-item RxJava two-argument action: each call hands the SettingAlarmActivity given to
 * create, together with the ViewHolder and position, to the activity's static item handler, so the
 * activity's logic stays in one static method.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class AlarmItemAction implements Action2<ViewHolder, Integer> {

    private final SettingAlarmActivity activity;

    private AlarmItemAction(SettingAlarmActivity activity) {
        this.activity = activity;
    }

    public static Action2<ViewHolder, Integer> create(SettingAlarmActivity activity) {
        return new AlarmItemAction(activity);
    }

    @Override
    public void call(ViewHolder viewHolder, Integer position) {
        SettingAlarmActivity.callAlarmItemAction(activity, viewHolder, position);
    }

}
