package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import rx.functions.Action1;

/**
 * Rx error callback forwarding the Throwable to DeviceAddSceneActivity.onDeleteError. It holds the
 * activity strongly.
 */
final class SceneActivityThrowableAction implements Action1 {
  private final DeviceAddSceneActivity activity;

  private SceneActivityThrowableAction(DeviceAddSceneActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(DeviceAddSceneActivity activity) {
    return new SceneActivityThrowableAction(activity);
  }

  @Override
  public void call(Object throwable) {
    DeviceAddSceneActivity.onDeleteError(activity, (Throwable) throwable);
  }
}
