/*
 * Action1 that passes each emitted Integer, with the captured IotcCameraConnAction, to the static
 * handleInteger; items of any other type fail the cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class CameraIntegerHandler implements Action1 {
  private final IotcCameraConnAction presenter;

  private CameraIntegerHandler(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(IotcCameraConnAction presenter) {
    return new CameraIntegerHandler(presenter);
  }

  @Override
  public void call(Object value) {
    IotcCameraConnAction.handleInteger(this.presenter, (Integer)value);
  }
}
