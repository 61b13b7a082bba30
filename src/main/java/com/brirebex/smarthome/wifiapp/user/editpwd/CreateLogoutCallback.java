/*
 * Success handler for the login-password change. It casts the emitted value to BaseResponse and
 * hides the progress dialog. On success it shows a long toast, posts a LogoutEvent under the "app"
 * tag, opens LoginActivity with the same mobile and finishes. Otherwise it shows the response
 * error together with the modify-failure text.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import rx.functions.Action1;

final class CreateLogoutCallback implements Action1 {
    private final CommonAddModifyPwdActivity activity;
    private final String mobile;

    private CreateLogoutCallback(CommonAddModifyPwdActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }
    public static Action1 create(CommonAddModifyPwdActivity activity, String mobile) {
        return new CreateLogoutCallback(activity, mobile);
    }
    @Override
    public void call(Object o) {
        // Anything emitted other than a BaseResponse makes this cast throw.
        BaseResponse response = (BaseResponse) o;
        activity.hideProgress();

        if (response.isSuccess()) {//重新登录
            activity.showLongToastRes(R.string.modifypwd_reset_success);

            //切换界面
            RxBusHelper.postWithTag("app", new LogoutEvent());//退出登陆
            // Logout is posted before the login screen opens, and that screen receives the mobile
            // whose password was just changed.
            LoginActivity.start(activity, mobile);
            activity.finish();

        } else {
            String errTip = activity.getResources().getString(R.string.modifypwd_failure);
            activity.showResponseError(errTip, response);
        }
    }
}
