/*
 * Takes the DeviceControlResponse of a clock delete request as an RxJava Action1. It hands that
 * response to VoiceClockEditActivity.handleDeleteResponse, together with the activity and the
 * VoiceClockDel captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.voice.VoiceClockDel;

import rx.functions.Action1;

final class VoiceClockDeleteHandler implements Action1 {
  private final VoiceClockEditActivity activity;
  private final VoiceClockDel delete;

  private VoiceClockDeleteHandler(VoiceClockEditActivity activity, VoiceClockDel delete) {
    this.activity = activity;
    this.delete = delete;
  }

  public static Action1 create(VoiceClockEditActivity activity, VoiceClockDel delete) {
    return new VoiceClockDeleteHandler(activity, delete);
  }

  @Override
  public void call(Object p1) {
    // If the stream emits anything other than a DeviceControlResponse, this cast throws
    // ClassCastException.
    VoiceClockEditActivity.handleDeleteResponse(activity, delete, (DeviceControlResponse) p1);
  }
}
