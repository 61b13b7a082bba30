/*
 * Action1 that passes each emitted Long, with the captured IotcCameraConnAction, to the static
 * acceptLong; items of any other type fail the cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class CameraLongConsumer implements Action1 {
  private final IotcCameraConnAction presenter;

  private CameraLongConsumer(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(IotcCameraConnAction presenter) {
    return new CameraLongConsumer(presenter);
  }

  @Override
  public void call(Object value) {
    IotcCameraConnAction.acceptLong(this.presenter, (Long)value);
  }
}
