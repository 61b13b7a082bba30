package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import rx.functions.Action1;

/**
 * Rx error callback forwarding the Throwable to DeviceAddSceneActivity.access$3800. It holds the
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
    DeviceAddSceneActivity.access$3800(activity, (Throwable) throwable);
  }
}
