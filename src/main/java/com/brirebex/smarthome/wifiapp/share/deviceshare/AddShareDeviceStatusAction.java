/*
 * A two-argument RxJava action that relays a device and a Boolean status to
 * AddShareDeviceActivity.onDeviceStatus for the captured activity.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action2;

final class AddShareDeviceStatusAction implements Action2 {
  private final AddShareDeviceActivity activity;

  private AddShareDeviceStatusAction(AddShareDeviceActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(AddShareDeviceActivity activity) {
    return new AddShareDeviceStatusAction(activity);
  }

  @Override
  public void call(Object o, Object o2) {
      // The arguments must come as a DeviceUUIDInfo, then a Boolean, in that order, or the cast
      // throws.
      AddShareDeviceActivity.onDeviceStatus(activity, (DeviceUUIDInfo) o, (Boolean) o2);
  }
}
