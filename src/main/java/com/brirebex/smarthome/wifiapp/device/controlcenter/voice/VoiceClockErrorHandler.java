/*
 * Sends a Throwable from an RxJava stream to VoiceClockActivity.handleError, together with the
 * list activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceClockErrorHandler implements Action1 {
  private final VoiceClockActivity activity;

  private VoiceClockErrorHandler(VoiceClockActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceClockActivity activity) {
    return new VoiceClockErrorHandler(activity);
  }

  @Override
  public void call(Object p1) {
    // A non-Throwable emission fails this cast.
    VoiceClockActivity.handleError(activity, (Throwable) p1);
  }
}
