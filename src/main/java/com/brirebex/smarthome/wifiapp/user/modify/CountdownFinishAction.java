/*
 * Completion callback for the resend countdown. Once all 60 ticks have been emitted, it restores
 * the send-code label's text to the send_vycode string.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action0;

final class CountdownFinishAction implements Action0 {
  private final ModifyPwdActivity activity;

  private CountdownFinishAction(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(ModifyPwdActivity activity) {
    return new CountdownFinishAction(activity);
  }

  @Override
  public void call() {
    activity.sendVycodeTv.setText(R.string.send_vycode);
  }
}
