/*
 * Takes each YooseeDevice emitted by a stream and hands it, with the captured
 * BindCameraAndConfigNetActivity, to handleYooseeDevice; another type throws ClassCastException,
 * while null reaches the handler.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.wifiapp.smartcamera.model.YooseeDevice;

import rx.functions.Action1;

final class YooseeDeviceAction implements Action1 {
  private final BindCameraAndConfigNetActivity activity;

  private YooseeDeviceAction(BindCameraAndConfigNetActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(BindCameraAndConfigNetActivity activity) {
    return new YooseeDeviceAction(activity);
  }

  @Override
  public void call(Object object) {
    BindCameraAndConfigNetActivity.handleYooseeDevice(activity, ((YooseeDevice) object));
  }
}
