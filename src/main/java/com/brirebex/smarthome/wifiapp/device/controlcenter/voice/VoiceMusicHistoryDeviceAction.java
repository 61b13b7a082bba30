/*
 * RxJava success callback bound to one VoiceMusicHistoryFragment. Every emitted value is cast to
 * DeviceControlResponse and passed to that fragment's onControlResult.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class VoiceMusicHistoryDeviceAction implements Action1 {
  private final VoiceMusicHistoryFragment fragment;

  private VoiceMusicHistoryDeviceAction(VoiceMusicHistoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(VoiceMusicHistoryFragment fragment) {
    return new VoiceMusicHistoryDeviceAction(fragment);
  }

  @Override
  public void call(Object t) {
    fragment.onControlResult((DeviceControlResponse) t);
  }
}
