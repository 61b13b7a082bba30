/*
 * Hands an Integer emitted by an RxJava stream to VoiceClockEditActivity.handleWeekSelected,
 * together with the edit activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceClockEditIntegerHandler implements Action1 {
  private final VoiceClockEditActivity activity;

  private VoiceClockEditIntegerHandler(VoiceClockEditActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceClockEditActivity activity) {
    return new VoiceClockEditIntegerHandler(activity);
  }

  @Override
  public void call(Object p1) {
    // A null emission passes the cast and reaches the handler as null.
    VoiceClockEditActivity.handleWeekSelected(activity, (Integer) p1);
  }
}
