/*
 * Shared no-argument RxJava action that runs the static SettingActivity.onReset; it holds no
 * state, so the one instance from getInstance serves every caller.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action0;

final class SettingResetAction implements Action0 {
    private static final SettingResetAction INSTANCE = new SettingResetAction();

    private SettingResetAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call() {
        SettingActivity.onReset();
    }
}
