/*
 * Action1 that passes each emitted Integer, with the captured IotcCameraConnAction, to the static
 * acceptInteger; items of any other type fail the cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class CameraIntegerConsumer implements Action1 {
  private final IotcCameraConnAction presenter;

  private CameraIntegerConsumer(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(IotcCameraConnAction presenter) {
    return new CameraIntegerConsumer(presenter);
  }

  @Override
  public void call(Object value) {
    IotcCameraConnAction.acceptInteger(this.presenter, (Integer)value);
  }
}
