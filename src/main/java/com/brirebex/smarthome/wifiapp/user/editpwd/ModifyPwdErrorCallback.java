/*
 * Error handler for the login-password request. It ignores the Throwable and only shows the
 * network message with the modify-failure text; unlike the other handlers, it does not hide a
 * progress dialog.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class ModifyPwdErrorCallback implements Action1 {
    private final CommonAddModifyPwdActivity activity;
    private ModifyPwdErrorCallback(CommonAddModifyPwdActivity activity) {
        this.activity = activity;
    }
    public static Action1 create(CommonAddModifyPwdActivity activity) {
        return new ModifyPwdErrorCallback(activity);
    }
    @Override
    public void call(Object o) {
        activity.showNetworkPoorFunction(activity.getResources().getString(R.string.modifypwd_failure));
    }
}
