/*
 * An Action2 that binds one item: it casts the first argument to ViewHolder and the second to
 * DeviceUUIDInfo and calls bindDeviceItem on the stored fragment.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action2;

final class DeviceUUIDAction2 implements Action2 {
  private final MyDeviceFragment fragment;

  private DeviceUUIDAction2(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action2 create(MyDeviceFragment fragment) {
    return new DeviceUUIDAction2(fragment);
  }

  @Override
  public void call(Object holder,Object info) {
    // Argument order matters; passing the info first and the holder second fails the casts with
    // ClassCastException.
    this.fragment.bindDeviceItem((ViewHolder) holder,(DeviceUUIDInfo) info);
  }
}
