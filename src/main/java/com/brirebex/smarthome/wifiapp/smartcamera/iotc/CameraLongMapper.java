/*
 * Func1 that maps each Long, together with the captured IotcCameraConnAction, through the static
 * mapLong and returns whatever that method yields.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Func1;

final class CameraLongMapper implements Func1 {
  private final IotcCameraConnAction presenter;

  private CameraLongMapper(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Func1 create(IotcCameraConnAction presenter) {
    return new CameraLongMapper(presenter);
  }

  @Override
  public Object call(Object value) {
    return IotcCameraConnAction.mapLong(this.presenter, (Long)value);
  }
}
