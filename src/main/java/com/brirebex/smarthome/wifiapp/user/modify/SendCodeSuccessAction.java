/*
 * Result callback for the send-code request. A successful response shows the
 * send_verify_success_tips toast. An unsuccessful one passes the send_verify_code_error text and
 * the response to showResponseError, and the separate countdown is not stopped.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class SendCodeSuccessAction implements Action1 {
  private final ModifyPwdActivity activity;

  private SendCodeSuccessAction(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ModifyPwdActivity activity) {
    return new SendCodeSuccessAction(activity);
  }

  @Override
  public void call(Object o) {
    SendVerifyCodeResponse response = (SendVerifyCodeResponse) o;
    if (response.isSuccess()) {

      activity.showShortToastRes(R.string.send_verify_success_tips);

    } else {
      //提示错误
      activity.showResponseError(activity.getResources().getString(R.string.send_verify_code_error), response);
    }
  }
}
