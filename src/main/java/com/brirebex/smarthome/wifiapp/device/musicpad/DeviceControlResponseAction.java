/*
 * A stateless shared Action1 that forwards each DeviceControlResponse to
 * MusicPadPresenter2.onGetSongResult; get() always returns the same instance, because the action
 * holds no state.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlResponseAction implements Action1<DeviceControlResponse> {
  private static final DeviceControlResponseAction INSTANCE = new DeviceControlResponseAction();

  private DeviceControlResponseAction() {}

  public static Action1<DeviceControlResponse> get() {
    return INSTANCE;
  }

  @Override
  public void call(DeviceControlResponse value) {
    MusicPadPresenter2.onGetSongResult(value);
  }
}
