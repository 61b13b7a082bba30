/*
 * Wraps an IotcCameraConnAction as a Runnable whose run passes that captured instance to the
 * static cleanup method.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

final class CameraCleanupRunnable implements Runnable {
  private final IotcCameraConnAction presenter;

  private CameraCleanupRunnable(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Runnable create(IotcCameraConnAction presenter) {
    return new CameraCleanupRunnable(presenter);
  }

  @Override
  public void run() {
    IotcCameraConnAction.cleanup(this.presenter);
  }
}
