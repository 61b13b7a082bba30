/*
 * Func1 that sends each Long, together with the captured IotcCameraConnAction, to the static
 * transformLong and returns its result unchanged.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Func1;

final class CameraLongTransform implements Func1 {
  private final IotcCameraConnAction presenter;

  private CameraLongTransform(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Func1 create(IotcCameraConnAction presenter) {
    return new CameraLongTransform(presenter);
  }

  @Override
  public Object call(Object value) {
    return IotcCameraConnAction.transformLong(this.presenter, (Long)value);
  }
}
