/*
 * An RxJava mapping function that turns each DeviceUUIDInfo into whatever
 * AddShareDeviceActivity.createDeviceItem returns for the captured activity.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class AddShareDeviceFunc implements Func1 {
  private final AddShareDeviceActivity activity;

  private AddShareDeviceFunc(AddShareDeviceActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(AddShareDeviceActivity activity) {
    return new AddShareDeviceFunc(activity);
  }

  @Override
  public Object call(Object o) {
    // Any other input type throws ClassCastException before the builder runs.
    return AddShareDeviceActivity.createDeviceItem(activity, (DeviceUUIDInfo) o);
  }
}
