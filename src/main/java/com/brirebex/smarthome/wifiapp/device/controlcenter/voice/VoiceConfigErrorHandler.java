/*
 * Passes a Throwable from an RxJava stream to VoiceConfigActivity.onConfigError, together with the
 * config activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceConfigErrorHandler implements Action1 {
  private final VoiceConfigActivity activity;

  private VoiceConfigErrorHandler(VoiceConfigActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceConfigActivity activity) {
    return new VoiceConfigErrorHandler(activity);
  }

  @Override
  public void call(Object p1) {
    // A non-Throwable emission fails this cast.
    VoiceConfigActivity.onConfigError(activity, (Throwable) p1);
  }
}
