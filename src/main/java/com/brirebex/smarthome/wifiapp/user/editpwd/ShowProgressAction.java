/*
 * A subscribe-time action that shows CommonAddModifyPwdActivity's progress dialog, so the dialog
 * is visible while the security-password change request runs.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import rx.functions.Action0;

final class ShowProgressAction implements Action0 {
    private final CommonAddModifyPwdActivity activity;
    private ShowProgressAction(CommonAddModifyPwdActivity activity) {
        this.activity = activity;
    }
    public static Action0 create(CommonAddModifyPwdActivity activity) {
        return new ShowProgressAction(activity);
    }
    @Override
    public void call() {
        activity.showProgress();
    }
}
