/*
 * Stateless singleton that hands each stream error, cast to Throwable, to
 * BaseAppDevicesPresenter.handleDeviceStreamError.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class DeviceStreamErrorAction implements Action1 {
  private static final DeviceStreamErrorAction INSTANCE = new DeviceStreamErrorAction();

  private DeviceStreamErrorAction() {
  }

  @Override
  public void call(Object error) {
    // Non-Throwable input fails the cast.
    BaseAppDevicesPresenter.handleDeviceStreamError((Throwable) error);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
