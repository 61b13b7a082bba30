/*
 * Wraps an IotcCameraConnAction as a Runnable whose run passes that captured instance to the
 * static runTask method.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

final class CameraTaskRunnable implements Runnable {
  private final IotcCameraConnAction presenter;

  private CameraTaskRunnable(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Runnable create(IotcCameraConnAction presenter) {
    return new CameraTaskRunnable(presenter);
  }

  @Override
  public void run() {
    IotcCameraConnAction.runTask(this.presenter);
  }
}
