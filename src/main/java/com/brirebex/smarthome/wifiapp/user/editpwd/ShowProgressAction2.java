/*
 * Behaves like ShowProgressAction: when called it shows the activity's progress dialog, here while
 * a new security password is being added.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import rx.functions.Action0;

final class ShowProgressAction2 implements Action0 {
    private final CommonAddModifyPwdActivity activity;
    private ShowProgressAction2(CommonAddModifyPwdActivity activity) {
        this.activity = activity;
    }
    public static Action0 create(CommonAddModifyPwdActivity activity) {
        return new ShowProgressAction2(activity);
    }
    @Override
    public void call() {
        activity.showProgress();
    }
}
