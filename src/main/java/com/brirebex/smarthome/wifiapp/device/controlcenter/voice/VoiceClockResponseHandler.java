/*
 * Takes a DeviceControlResponse emitted by an RxJava stream and forwards it to
 * VoiceClockActivity.handleDeviceControl with the list activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class VoiceClockResponseHandler implements Action1 {
  private final VoiceClockActivity activity;

  private VoiceClockResponseHandler(VoiceClockActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(VoiceClockActivity activity) {
    return new VoiceClockResponseHandler(activity);
  }

  @Override
  public void call(Object p1) {
    // Any other emitted type fails the cast with ClassCastException.
    VoiceClockActivity.handleDeviceControl(activity, (DeviceControlResponse) p1);
  }
}
