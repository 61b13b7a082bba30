/*
 * Shared Rx error callback that routes any Throwable to the static
 * SettingAlarmActivity.onUpdateError.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class SettingAlarmErrorAction implements Action1<Throwable> {
    /**
     * The callback holds no state, so one instance is reused by every caller.
     */
    private static final SettingAlarmErrorAction INSTANCE = new SettingAlarmErrorAction();

    private SettingAlarmErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }



    @Override
    public void call(Throwable throwable) {
        // This is a static call, so no activity instance is held here.
        SettingAlarmActivity.onUpdateError(throwable);
    }
}
