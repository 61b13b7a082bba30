/*
 * Adapts an RxJava error callback to VoiceMsgMainActivity.onMessagesLoadError, passing the
 * activity captured at creation and the received object cast to Throwable.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action1;

final class ActivityLoadErrorAction implements Action1 {
  private final VoiceMsgMainActivity activity;

  private ActivityLoadErrorAction(VoiceMsgMainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceMsgMainActivity activity) {
    return new ActivityLoadErrorAction(activity);
  }

  @Override
  public void call(Object p1) {
    VoiceMsgMainActivity.onMessagesLoadError(activity, (Throwable)p1);
  }
}
