/*
 * An RxJava action that receives a Throwable and passes it to AddShareActivity.onShareError,
 * together with the activity and the device captured at creation, so the handler knows which
 * device the error belongs to.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action1;

final class AddShareErrorAction implements Action1 {
  private final AddShareActivity activity;

  private final DeviceUUIDInfo deviceInfo;

  private AddShareErrorAction(AddShareActivity activity, DeviceUUIDInfo deviceInfo) {
    this.activity = activity;
    this.deviceInfo = deviceInfo;
  }

  public static Action1 create(AddShareActivity activity, DeviceUUIDInfo deviceInfo) {
    return new AddShareErrorAction(activity, deviceInfo);
  }

  @Override
  public void call(Object o) {
      AddShareActivity.onShareError(activity, deviceInfo, (Throwable) o);
  }
}
