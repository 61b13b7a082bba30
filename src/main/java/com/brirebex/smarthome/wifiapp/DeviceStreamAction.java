/*
 * Binds a BaseAppDevicesPresenter to the static handleDeviceStream handler, so each
 * GetDeviceStreamResponse can arrive through an Action1.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;

import rx.functions.Action1;

final class DeviceStreamAction implements Action1 {
  private final BaseAppDevicesPresenter manager;

  private DeviceStreamAction(BaseAppDevicesPresenter manager) {
    this.manager = manager;
  }

  @Override
  public void call(Object _deviceStream) {
    // Casts before delegating; other payload types throw ClassCastException.
    BaseAppDevicesPresenter.handleDeviceStream(manager, (GetDeviceStreamResponse) _deviceStream);
  }

  public static Action1 create(BaseAppDevicesPresenter manager) {
    return new DeviceStreamAction(manager);
  }
}
