/*
 * Turns a Void emission from an RxJava stream into a call to VoiceMsgMainActivity.onRefresh with
 * the captured activity; the value can only be null.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action1;

final class VoidResultAction implements Action1 {
  private final VoiceMsgMainActivity activity;

  private VoidResultAction(VoiceMsgMainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceMsgMainActivity activity) {
    return new VoidResultAction(activity);
  }

  @Override
  public void call(Object p1) {
    VoiceMsgMainActivity.onRefresh(activity, (Void)p1);
  }
}
