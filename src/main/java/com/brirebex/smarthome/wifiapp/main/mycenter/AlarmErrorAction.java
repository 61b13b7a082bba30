/*
 * Stateless singleton RxJava error callback that forwards each Throwable it receives to
 * SettingAlarmActivity's static error handler, so all subscribers can share the one instance from
 * get().
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class AlarmErrorAction implements Action1<Throwable> {

    private static final AlarmErrorAction INSTANCE = new AlarmErrorAction();

    private AlarmErrorAction() {
    }

    public static Action1<Throwable> get() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        SettingAlarmActivity.callAlarmErrorAction(throwable);
    }

}
