/*
 * Wraps a no-argument RxJava action so that running it calls VoiceMsgMainActivity.onVoiceEdit with
 * the activity captured by create.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action0;

final class ActivityRefreshAction implements Action0 {
  private final VoiceMsgMainActivity activity;

  private ActivityRefreshAction(VoiceMsgMainActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(VoiceMsgMainActivity activity) {
    return new ActivityRefreshAction(activity);
  }

  @Override
  public void call() {
    VoiceMsgMainActivity.onVoiceEdit(activity);
  }
}
