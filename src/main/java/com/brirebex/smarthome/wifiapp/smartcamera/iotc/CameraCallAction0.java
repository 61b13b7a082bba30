/*
 * Adapts an IotcCameraConnAction to RxJava's no-argument Action0, so that calling it runs the
 * static invokeCall with the captured instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action0;

final class CameraCallAction0 implements Action0 {
  private final IotcCameraConnAction presenter;

  private CameraCallAction0(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(IotcCameraConnAction presenter) {
    return new CameraCallAction0(presenter);
  }

  @Override
  public void call() {
    IotcCameraConnAction.invokeCall(this.presenter);
  }
}
