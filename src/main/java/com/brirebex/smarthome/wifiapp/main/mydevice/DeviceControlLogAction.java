/*
 * Forwards every control reply to the static logging method, with no per-request state.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * One shared stateless instance; every control reply goes to the static
 * MyDeviceFragment.logControlResponse.
 */
final class DeviceControlLogAction implements Action1<DeviceControlResponse> {
  /**
   * Created once at class load, so every getInstance call returns this same object.
   */
  private static final DeviceControlLogAction INSTANCE = new DeviceControlLogAction();

  private DeviceControlLogAction() {
  }

  public static Action1<DeviceControlResponse> getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(DeviceControlResponse deviceControlResponse) {
    MyDeviceFragment.logControlResponse(deviceControlResponse);
  }
}
