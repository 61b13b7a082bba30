/*
 * Rx error callback that sends any Throwable from a password request to
 * SettingPassWordActivity.handlerError.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class PassWordErrorAction implements Action1<Throwable> {
    private final SettingPassWordActivity activity;

    private PassWordErrorAction(SettingPassWordActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new instance bound to the given activity.
     */
    public static Action1<Throwable> create(SettingPassWordActivity activity) {
        return new PassWordErrorAction(activity);
    }


    @Override
    public void call(Throwable throwable) {
        // The Throwable is forwarded as it is, without being inspected.
        activity.handlerError(throwable);
    }
}
