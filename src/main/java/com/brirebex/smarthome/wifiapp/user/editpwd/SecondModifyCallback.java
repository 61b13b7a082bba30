/*
 * Result handler for changing the security password in modes 2 and 3. It hides the progress
 * dialog, then on success toasts and closes the screen. Otherwise it toasts a message built from
 * the failure text, the response code and the response msg.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class SecondModifyCallback implements Action1 {
    private final CommonAddModifyPwdActivity activity;

    private SecondModifyCallback(CommonAddModifyPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CommonAddModifyPwdActivity activity) {
        return new SecondModifyCallback(activity);
    }

    @Override
    public void call(Object o) {
        // Anything emitted other than a BaseResponse makes this cast throw.
        BaseResponse response = (BaseResponse) o;
        activity.hideProgress();

        if (response.isSuccess()) {//二级密码修改成功
            activity.showShortToastRes(R.string.secondpwd_modifiy_success);
            activity.finish();

        } else {
            String errTip = activity.getResources().getString(R.string.secondpwd_modifiy_failure);
            String message = activity.buildErrorMessage(errTip, response.code, response.msg);
            activity.showShortToast(message);
        }
    }
}
