/*
 * Rx success callback that passes a SecondExistResponse to SettingPassWordActivity.initExistState
 * on the activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.SecondExistResponse;

import rx.functions.Action1;

final class SecondExistAction implements Action1<SecondExistResponse> {
    private final SettingPassWordActivity activity;

    private SecondExistAction(SettingPassWordActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new instance bound to the given activity.
     */
    public static Action1<SecondExistResponse> create(SettingPassWordActivity activity) {
        return new SecondExistAction(activity);
    }

    @Override
    public void call(SecondExistResponse secondExistResponse) {
        // The response is forwarded unchecked. The activity decides what the response means.
        activity.initExistState(secondExistResponse);
    }
}
