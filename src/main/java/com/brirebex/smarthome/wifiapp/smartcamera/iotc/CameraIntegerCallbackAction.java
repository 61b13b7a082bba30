/*
 * Action1 that captures only a Runnable, not an IotcCameraConnAction, and passes it with each
 * emitted Integer to the static runCallback.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class CameraIntegerCallbackAction implements Action1 {
  private final Runnable task;

  private CameraIntegerCallbackAction(Runnable task) {
    this.task = task;
  }

  public static Action1 create(Runnable task) {
    return new CameraIntegerCallbackAction(task);
  }

  @Override
  public void call(Object value) {
    IotcCameraConnAction.runCallback(this.task, (Integer)value);
  }
}
