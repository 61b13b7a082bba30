/*
 * Error handler for the security-password change. It ignores the Throwable, hides the progress
 * dialog opened by ShowProgressAction, and shows the network message with the modify-failure text.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class SecondModifyErrorCallback implements Action1 {
    private final CommonAddModifyPwdActivity activity;
    private SecondModifyErrorCallback(CommonAddModifyPwdActivity activity) {
        this.activity = activity;
    }
    public static Action1 create(CommonAddModifyPwdActivity activity) {
        return new SecondModifyErrorCallback(activity);
    }
    @Override
    public void call(Object o) {
        activity.hideProgress();
        activity.showNetworkPoorFunction(activity.getResources().getString(R.string.secondpwd_modifiy_failure));
    }
}
