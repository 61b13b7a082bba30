/*
 * Error callback for the send-code request. Any failure shows the send_verify_code_error string as
 * a short toast, and the countdown started with the request keeps running.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class SendCodeErrorAction implements Action1 {
  private final ModifyPwdActivity activity;

  private SendCodeErrorAction(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ModifyPwdActivity activity) {
    return new SendCodeErrorAction(activity);
  }

  @Override
  public void call(Object o) {
    activity.showShortToast(activity.getResources().getString(R.string.send_verify_code_error));
  }
}
