/*
 * Per-second callback for the resend countdown. It writes the seconds left onto the send-code
 * label using the retry_send_vycode_format string.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;

final class CountdownTickAction implements Action1 {
  private final ModifyPwdActivity activity;

  private CountdownTickAction(ModifyPwdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ModifyPwdActivity activity) {
    return new CountdownTickAction(activity);
  }

  @Override
  public void call(Object o) {
    Long tick = (Long) o;
    // Ticks run from 0 to 59, so the label shows 60 on the first tick and 1 on the last.
    activity.sendVycodeTv.setText(activity.getResources().getString(R.string.retry_send_vycode_format, 60 - tick.intValue()));
  }
}
