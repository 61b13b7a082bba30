/*
 * A single shared Action1 with no fields that hands every emitted DeviceControlResponse to the
 * static MyDeviceFragment.lambda$null$39, so one instance can serve every subscription.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ControlResponseLogAction implements Action1 {
  private static final ControlResponseLogAction INSTANCE = new ControlResponseLogAction();

  private ControlResponseLogAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object response) {
    MyDeviceFragment.lambda$null$39((DeviceControlResponse) response);
  }
}
