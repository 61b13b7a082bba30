/*
 * Takes the DeviceControlResponse of a save request as an RxJava Action1. It forwards that
 * response to VoiceClockEditActivity.handleSaveResponse with the edit activity captured at
 * creation.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class VoiceClockEditResponseHandler implements Action1 {
  private final VoiceClockEditActivity activity;

  private VoiceClockEditResponseHandler(VoiceClockEditActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceClockEditActivity activity) {
    return new VoiceClockEditResponseHandler(activity);
  }

  @Override
  public void call(Object p1) {
    // Any other emitted type fails the cast with ClassCastException.
    VoiceClockEditActivity.handleSaveResponse(activity, (DeviceControlResponse) p1);
  }
}
