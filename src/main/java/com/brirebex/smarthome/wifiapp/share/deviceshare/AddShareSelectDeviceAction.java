/*
 * A stateless two-argument RxJava action, shared as one instance, that binds a DeviceUUIDInfo to a
 * ViewHolder through AddShareSelectDeviceActivity.bindSelectedDevice.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action2;

final class AddShareSelectDeviceAction implements Action2 {
  private static final AddShareSelectDeviceAction INSTANCE = new AddShareSelectDeviceAction();

  private AddShareSelectDeviceAction() {
  }

  public static Action2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object vh, Object item) {
    // The view holder must arrive first and the item second, or the casts throw.
    AddShareSelectDeviceActivity.bindSelectedDevice((ViewHolder) vh, (DeviceUUIDInfo) item);
  }
}
