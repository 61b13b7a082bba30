/*
 * Stateless singleton RxJava callback that passes each toggle state it receives unchanged to
 * SettingActivity's static alarm toggle handler, so all subscribers can share the one instance.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class SettingToggleAction implements Action1<Boolean> {

    private static final SettingToggleAction INSTANCE = new SettingToggleAction();

    private SettingToggleAction() {
    }

    public static Action1<Boolean> get() {
        return INSTANCE;
    }

    @Override
    public void call(Boolean isChecked) {
        SettingActivity.callAlarmToggleAction(isChecked);
    }

}
