/*
 * Adapts CameraPlayFragment's static onDeviceFound to an RxJava Action1, pairing each emitted
 * value with the fragment fixed at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action1;

final class DeviceInfoAction implements Action1 {
  private final CameraPlayFragment presenter;

  private DeviceInfoAction (CameraPlayFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CameraPlayFragment presenter) {
    return new DeviceInfoAction(presenter);
  }

  @Override public void call(final Object deviceInfo) {
    // Each emitted value must be a DeviceUUIDInfo or null. Anything else throws
    // ClassCastException.
    CameraPlayFragment.onDeviceFound(presenter, (DeviceUUIDInfo) deviceInfo);
  }
}
