/*
 * Passes a Throwable from an RxJava stream to VoiceClockEditActivity.handleSaveError, together
 * with the edit activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceClockEditFailureHandler implements Action1 {
  private final VoiceClockEditActivity activity;

  private VoiceClockEditFailureHandler(VoiceClockEditActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceClockEditActivity activity) {
    return new VoiceClockEditFailureHandler(activity);
  }

  @Override
  public void call(Object p1) {
    // A non-Throwable emission fails this cast with ClassCastException.
    VoiceClockEditActivity.handleSaveError(activity, (Throwable) p1);
  }
}
