package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import rx.functions.Action1;

/**
 * Rx error callback forwarding the Throwable to DeviceAddSceneActivity.onSubmitError. It holds the
 * activity strongly.
 */
final class SceneActivityErrorAction implements Action1 {
  private final DeviceAddSceneActivity activity;

  private SceneActivityErrorAction(DeviceAddSceneActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(DeviceAddSceneActivity activity) {
    return new SceneActivityErrorAction(activity);
  }

  @Override
  public void call(Object throwable) {
    DeviceAddSceneActivity.onSubmitError(activity, (Throwable) throwable);
  }
}
