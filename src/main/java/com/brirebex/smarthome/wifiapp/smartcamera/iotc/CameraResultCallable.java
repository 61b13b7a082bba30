/*
 * Callable that returns whatever the static getResult yields for the captured
 * IotcCameraConnAction; any exception from that method propagates out of call to its caller.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import java.util.concurrent.Callable;

final class CameraResultCallable implements Callable {
  private final IotcCameraConnAction presenter;

  private CameraResultCallable(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Callable create(IotcCameraConnAction presenter) {
    return new CameraResultCallable(presenter);
  }

  @Override
  public Object call() throws Exception {
    return IotcCameraConnAction.getResult(this.presenter);
  }
}
