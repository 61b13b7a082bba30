/*
 * Subscriber callback that hands a DeviceAdminResponse to applyDeviceAdmin, together with the
 * activity and the device uid fixed at creation, because the response itself arrives later as the
 * only argument.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;

import rx.functions.Action1;

final class DeviceAdminAction implements Action1 {
  private final BindCameraAndConfigNetActivity activity;
  private final String uid;

  private DeviceAdminAction(BindCameraAndConfigNetActivity activity, String uid) {
    this.activity = activity;
    this.uid = uid;
  }

  public static Action1 create(BindCameraAndConfigNetActivity activity, String uid) {
    return new DeviceAdminAction(activity, uid);
  }

  @Override
  public void call(Object object) {
    BindCameraAndConfigNetActivity.applyDeviceAdmin(activity, uid, ((DeviceAdminResponse) object));
  }
}
