/*
 * Wraps an IotcCameraConnAction as a Runnable whose run passes that captured instance to the
 * static refreshCamera method.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

final class CameraRefreshRunnable implements Runnable {
  private final IotcCameraConnAction presenter;

  private CameraRefreshRunnable(IotcCameraConnAction presenter) {
    this.presenter = presenter;
  }

  public static Runnable create(IotcCameraConnAction presenter) {
    return new CameraRefreshRunnable(presenter);
  }

  @Override
  public void run() {
    IotcCameraConnAction.refreshCamera(this.presenter);
  }
}
