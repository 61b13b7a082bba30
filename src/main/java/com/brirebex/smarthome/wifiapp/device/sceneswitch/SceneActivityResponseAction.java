/*
 * Holds the activity strongly for as long as the subscription keeps this action. Each emitted
 * value is cast to BaseResponse before it is passed on, so any other type raises
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

/**
 * Rx callback forwarding the response to DeviceAddSceneActivity.onDeleteResult.
 */
final class SceneActivityResponseAction implements Action1 {
  private final DeviceAddSceneActivity activity;

  private SceneActivityResponseAction(DeviceAddSceneActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(DeviceAddSceneActivity activity) {
    return new SceneActivityResponseAction(activity);
  }

  @Override
  public void call(Object response) {
    DeviceAddSceneActivity.onDeleteResult(activity, (BaseResponse) response);
  }
}
