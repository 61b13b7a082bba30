/*
 * Adapts a two-argument RxJava callback to SettingActivity.bindIcon for the activity captured at
 * creation, casting the arguments to a ViewHolder and an Integer.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SettingItemClickAction implements Action2 {
    private final SettingActivity activity;

    private SettingItemClickAction(SettingActivity activity) {
        this.activity = activity;
    }

    public static Action2 create(SettingActivity activity) {
        return new SettingItemClickAction(activity);
    }

    @Override
    public void call(Object obj, Object obj2) {
        // Arguments of any other type make the casts throw ClassCastException.
        SettingActivity.bindIcon(this.activity, (ViewHolder) obj, (Integer) obj2);
    }
}
