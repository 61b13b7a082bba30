/*
 * Stateless singleton error handler that forwards each error, cast to Throwable, to
 * BaseAppDevicesPresenter.handleDeviceIdError.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class DeviceIdErrorAction implements Action1 {
  private static final DeviceIdErrorAction INSTANCE = new DeviceIdErrorAction();

  private DeviceIdErrorAction() {
  }

  @Override
  public void call(Object error) {
    BaseAppDevicesPresenter.handleDeviceIdError((Throwable) error);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
