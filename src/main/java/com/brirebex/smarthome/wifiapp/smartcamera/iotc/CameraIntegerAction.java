/*
 * Action1 that passes each emitted Integer, with the captured IotcCameraConnAction, to the static
 * setIntegerValue, so a stream can feed that object.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class CameraIntegerAction implements Action1 {
  private final IotcCameraConnAction presenter;

  private CameraIntegerAction(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(IotcCameraConnAction presenter) {
    return new CameraIntegerAction(presenter);
  }

  @Override
  public void call(Object value) {
    // Items of any type other than Integer fail this cast with ClassCastException.
    IotcCameraConnAction.setIntegerValue(this.presenter, (Integer)value);
  }
}
