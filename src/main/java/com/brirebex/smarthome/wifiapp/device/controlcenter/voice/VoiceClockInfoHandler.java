/*
 * Takes a VoiceClockInfo emitted by an RxJava stream and forwards it to
 * VoiceClockActivity.handleClockInfo with the list activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.voice.VoiceClockInfo;

import rx.functions.Action1;

final class VoiceClockInfoHandler implements Action1 {
  private final VoiceClockActivity activity;

  private VoiceClockInfoHandler(VoiceClockActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceClockActivity activity) {
    return new VoiceClockInfoHandler(activity);
  }

  @Override
  public void call(Object p1) {
    // Any other emitted type fails the cast with ClassCastException.
    VoiceClockActivity.handleClockInfo(activity, (VoiceClockInfo) p1);
  }
}
