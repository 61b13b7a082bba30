/*
 * RxJava callback that casts each emitted value to VoiceConfigActivity.ConfigStepResult and passes
 * it to onConfigStepResult on the activity captured by create.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceConfigResultAction implements Action1 {
  private final VoiceConfigActivity activity;

  private VoiceConfigResultAction(VoiceConfigActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceConfigActivity activity) {
    return new VoiceConfigResultAction(activity);
  }

  @Override
  public void call(Object t) {
    activity.onConfigStepResult((VoiceConfigActivity.ConfigStepResult) t);
  }
}
