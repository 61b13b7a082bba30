/*
 * Result callback for the password-change request, branching on the response's isSuccess. On
 * success it shows a toast, posts a LogoutEvent tagged "app" and returns to the login screen.
 * Otherwise it passes the failure text and the response to showResponseError.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class ModifyPwdSuccessAction implements Action1 {
  private final ModifyPwdActivity activity;

  private ModifyPwdSuccessAction(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ModifyPwdActivity activity) {
    return new ModifyPwdSuccessAction(activity);
  }

  @Override
  public void call(Object o) {
    BaseResponse response = (BaseResponse) o;
    // Transport errors never reach this method; they go to ModifyPwdErrorAction.
    if (response.isSuccess()) {

      activity.showShortToastRes(R.string.modifypwd_success);

      // to Login
      RxBusHelper.postWithTag("app", new LogoutEvent());

      activity.returnToLogin();

    } else {
      //提示错误
      activity.showResponseError(activity.getResources().getString(R.string.modifypwd_failure), response);
    }
  }
}
