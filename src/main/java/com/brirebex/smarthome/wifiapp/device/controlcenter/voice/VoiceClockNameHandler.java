/*
 * Passes a CharSequence from an RxJava stream to VoiceClockEditActivity.handleName, together with
 * the edit activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceClockNameHandler implements Action1 {
  private final VoiceClockEditActivity activity;

  private VoiceClockNameHandler(VoiceClockEditActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceClockEditActivity activity) {
    return new VoiceClockNameHandler(activity);
  }

  @Override
  public void call(Object p1) {
    // Any CharSequence passes this cast, a String or an Editable alike.
    VoiceClockEditActivity.handleName(activity, (CharSequence) p1);
  }
}
