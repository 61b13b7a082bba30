/*
 * RxJava error callback that casts the emitted value to Throwable and hands it to
 * onConfigQueryError on the captured activity. A value that is not a Throwable fails with
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceConfigErrorAction implements Action1 {
  private final VoiceConfigActivity activity;

  private VoiceConfigErrorAction(VoiceConfigActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceConfigActivity activity) {
    return new VoiceConfigErrorAction(activity);
  }

  @Override
  public void call(Object t) {
    activity.onConfigQueryError((Throwable) t);
  }
}
