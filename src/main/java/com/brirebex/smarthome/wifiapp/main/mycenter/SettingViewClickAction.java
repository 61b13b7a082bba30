/*
 * Forwards a four-argument RxJava callback to SettingActivity.handleItemClick for the captured
 * activity, casting the arguments in order to ViewGroup, View and two Integers.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class SettingViewClickAction implements Action4 {
    private final SettingActivity activity;

    private SettingViewClickAction(SettingActivity activity) {
        this.activity = activity;
    }

    public static Action4 create(SettingActivity activity) {
        return new SettingViewClickAction(activity);
    }

    @Override
    public void call(Object obj, Object obj2, Object obj3, Object obj4) {
        // Both Integers are passed on in the positions they arrive in, so swapping them at the
        // caller changes what the activity receives.
        SettingActivity.handleItemClick(this.activity, (ViewGroup) obj, (View) obj2, (Integer) obj3, (Integer) obj4);
    }
}
