/*
 * Wraps one SettingActivity as a no-argument RxJava action that runs SettingActivity.onRefresh on
 * it; create makes a new wrapper, bound to that activity, on each call.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action0;

final class SettingRefreshAction implements Action0 {
    private final SettingActivity activity;

    private SettingRefreshAction(SettingActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(SettingActivity activity) {
        return new SettingRefreshAction(activity);
    }

    @Override
    public void call() {
        SettingActivity.onRefresh(this.activity);
    }
}
