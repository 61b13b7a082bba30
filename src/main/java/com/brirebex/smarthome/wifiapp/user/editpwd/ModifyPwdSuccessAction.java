/*
 * Wraps a CommonAddModifyPwdActivity as an RxJava success callback: create() captures the
 * activity, and each BaseResponse delivered to call() is passed unchanged, together with that
 * activity, to the static onSecondPwdAddResult handler.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class ModifyPwdSuccessAction implements Action1<BaseResponse> {
    private final CommonAddModifyPwdActivity activity;

    private ModifyPwdSuccessAction(CommonAddModifyPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1<BaseResponse> create(CommonAddModifyPwdActivity activity) {
        return new ModifyPwdSuccessAction(activity);
    }

    @Override
    public void call(BaseResponse response) {
        CommonAddModifyPwdActivity.onSecondPwdAddResult(activity, response);
    }
}
