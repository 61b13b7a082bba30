/*
 * A shared, stateless callback that passes each DeviceControlResponse to the static
 * IrcDevPresenter.onLearnResponse; it holds no presenter, so get returns a single instance.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceResponseAction implements Action1 {
  private static final DeviceResponseAction instance = new DeviceResponseAction();

  private DeviceResponseAction() {
  }

  @Override
  public void call(Object p1) {
    IrcDevPresenter.onLearnResponse((DeviceControlResponse) p1);
  }

  public static Action1 get() {
    return instance;
  }
}
