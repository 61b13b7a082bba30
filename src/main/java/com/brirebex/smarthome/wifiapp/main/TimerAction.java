/*
 * Rx timer callback that holds its MainActivity. On each emission it calls refreshPresenter, which
 * starts the app version check.
 */
package com.brirebex.smarthome.wifiapp.main;

import rx.functions.Action1;

final class TimerAction implements Action1 {

    private final MainActivity activity;

    private TimerAction(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MainActivity activity) {
        return new TimerAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.refreshPresenter();
    }
}
