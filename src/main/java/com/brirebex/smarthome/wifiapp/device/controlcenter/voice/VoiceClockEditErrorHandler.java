/*
 * Passes a Throwable from an RxJava stream to VoiceClockEditActivity.handleDeleteError, together
 * with the edit activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceClockEditErrorHandler implements Action1 {
  private final VoiceClockEditActivity activity;

  private VoiceClockEditErrorHandler(VoiceClockEditActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceClockEditActivity activity) {
    return new VoiceClockEditErrorHandler(activity);
  }

  @Override
  public void call(Object p1) {
    // A non-Throwable emission fails this cast with ClassCastException.
    VoiceClockEditActivity.handleDeleteError(activity, (Throwable) p1);
  }
}
