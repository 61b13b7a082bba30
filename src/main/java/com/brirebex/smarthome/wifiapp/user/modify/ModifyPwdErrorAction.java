/*
 * Error callback for the password-change request. For any error it shows the modifypwd_failure
 * string as a short toast, without inspecting the error itself.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class ModifyPwdErrorAction implements Action1 {
  private final ModifyPwdActivity activity;

  private ModifyPwdErrorAction(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ModifyPwdActivity activity) {
    return new ModifyPwdErrorAction(activity);
  }

  @Override
  public void call(Object o) {
    activity.showShortToast(activity.getResources().getString(R.string.modifypwd_failure));
  }
}
