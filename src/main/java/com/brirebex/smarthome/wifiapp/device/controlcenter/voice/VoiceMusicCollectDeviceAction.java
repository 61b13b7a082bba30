/*
 * RxJava success callback for VoiceMusicCollectFragment. Each emitted value is cast to
 * DeviceControlResponse and passed to onControlResult on the fragment captured by create.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class VoiceMusicCollectDeviceAction implements Action1 {
  private final VoiceMusicCollectFragment fragment;

  private VoiceMusicCollectDeviceAction(VoiceMusicCollectFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(VoiceMusicCollectFragment fragment) {
    return new VoiceMusicCollectDeviceAction(fragment);
  }

  @Override
  public void call(Object t) {
    fragment.onControlResult((DeviceControlResponse) t);
  }
}
