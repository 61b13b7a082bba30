/*
 * Func1 for map-style operators: each Integer goes with the captured IotcCameraConnAction to the
 * static mapInteger, and that method's return value becomes the result.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Func1;

final class CameraIntegerMapper implements Func1 {
  private final IotcCameraConnAction presenter;

  private CameraIntegerMapper(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Func1 create(IotcCameraConnAction presenter) {
    return new CameraIntegerMapper(presenter);
  }

  @Override
  public Object call(Object value) {
    return IotcCameraConnAction.mapInteger(this.presenter, (Integer)value);
  }
}
