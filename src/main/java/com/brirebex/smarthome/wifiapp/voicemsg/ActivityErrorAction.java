/*
 * Adapts an RxJava error callback to VoiceMsgMainActivity.onSendError, handing it the activity
 * captured by create and the received error.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action1;

final class ActivityErrorAction implements Action1 {
  private final VoiceMsgMainActivity activity;

  private ActivityErrorAction(VoiceMsgMainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceMsgMainActivity activity) {
    return new ActivityErrorAction(activity);
  }

  @Override
  public void call(Object p1) {
    // The cast assumes only Throwable values arrive; anything else fails with ClassCastException
    // before the activity is reached.
    VoiceMsgMainActivity.onSendError(activity, (Throwable)p1);
  }
}
