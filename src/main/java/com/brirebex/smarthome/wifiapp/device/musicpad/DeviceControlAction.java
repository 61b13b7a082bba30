/*
 * A stateless singleton Action1 that hands each DeviceControlResponse to
 * MusicPadPresenter2.onChangeVoiceResult, so one shared instance can serve every subscription.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlAction implements Action1<DeviceControlResponse> {
  private static final DeviceControlAction INSTANCE = new DeviceControlAction();

  private DeviceControlAction() {}

  public static Action1<DeviceControlResponse> get() {
    return INSTANCE;
  }

  @Override
  public void call(DeviceControlResponse value) {
    MusicPadPresenter2.onChangeVoiceResult(value);
  }
}
