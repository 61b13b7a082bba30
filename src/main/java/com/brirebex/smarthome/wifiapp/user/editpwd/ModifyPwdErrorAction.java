/*
 * Wraps a CommonAddModifyPwdActivity as an RxJava error callback: create() captures the activity,
 * and each Throwable delivered to call() is passed with it to the static onSecondPwdAddError
 * handler.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import rx.functions.Action1;

final class ModifyPwdErrorAction implements Action1<Throwable> {
    private final CommonAddModifyPwdActivity activity;

    private ModifyPwdErrorAction(CommonAddModifyPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1<Throwable> create(CommonAddModifyPwdActivity activity) {
        return new ModifyPwdErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        CommonAddModifyPwdActivity.onSecondPwdAddError(activity, throwable);
    }
}
