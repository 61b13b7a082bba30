/*
 * Captures the text at create time, so every response delivered later is paired with that same
 * string. Each response is cast to BaseResponse, and the activity stays strongly held while the
 * action is referenced.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

/**
 * Rx callback that passes the captured text and the response to
 * DeviceAddSceneActivity.onSubmitResult.
 */
final class SceneActivityStringAction1 implements Action1 {
  private final DeviceAddSceneActivity activity;

  private final String text;

  private SceneActivityStringAction1(DeviceAddSceneActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static Action1 create(DeviceAddSceneActivity activity, String text) {
    return new SceneActivityStringAction1(activity, text);
  }

  @Override
  public void call(Object response) {
    DeviceAddSceneActivity.onSubmitResult(activity, text, (BaseResponse) response);
  }
}
