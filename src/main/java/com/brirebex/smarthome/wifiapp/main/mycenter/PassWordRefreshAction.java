package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action0;

/**
 * Rx action with no arguments. Each call makes the activity run showProgress, whatever triggered
 * it.
 */
final class PassWordRefreshAction implements Action0 {
    private final SettingPassWordActivity activity;

    private PassWordRefreshAction(SettingPassWordActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(SettingPassWordActivity activity) {
        return new PassWordRefreshAction(activity);
    }


    @Override
    public void call() {
        activity.showProgress();
    }
}
