/*
 * Action1 that fixes both an IotcCameraConnAction and a Runnable at creation, then passes them
 * with each emitted Long to the static runWithLong, so the same Runnable is used for every item.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class CameraRunnableLongAction implements Action1 {
  private final IotcCameraConnAction presenter;
  private final Runnable task;

  private CameraRunnableLongAction(IotcCameraConnAction presenter, Runnable task) {
    this.presenter = presenter;
    this.task = task;
  }

  public static Action1 create(IotcCameraConnAction presenter, Runnable task) {
    return new CameraRunnableLongAction(presenter, task);
  }

  @Override
  public void call(Object value) {
    IotcCameraConnAction.runWithLong(this.presenter, this.task, (Long)value);
  }
}
