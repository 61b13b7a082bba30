/*
 * Bridges a four-argument RxJava view callback to SettingAlarmActivity: each call passes the held
 * activity plus the parent, view, position and id unchanged to the activity's static view handler,
 * and create returns a new wrapper bound to that activity.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class AlarmViewAction implements Action4<ViewGroup, View, Integer, Integer> {

    private final SettingAlarmActivity activity;

    private AlarmViewAction(SettingAlarmActivity activity) {
        this.activity = activity;
    }

    public static Action4<ViewGroup, View, Integer, Integer> create(SettingAlarmActivity activity) {
        return new AlarmViewAction(activity);
    }

    @Override
    public void call(ViewGroup parent, View view, Integer position, Integer id) {
        SettingAlarmActivity.callAlarmViewAction(activity, parent, view, position, id);
    }

}
