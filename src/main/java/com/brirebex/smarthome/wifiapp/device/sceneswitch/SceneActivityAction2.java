/*
 * Each call casts its first argument to ViewHolder and passes it, the untyped item and the held
 * activity to the static onBindSceneItem. A holder of any other type raises ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * Adapts DeviceAddSceneActivity.onBindSceneItem to an Rx Action2 and holds the activity strongly while
 * referenced.
 */
final class SceneActivityAction2 implements Action2 {
  private final DeviceAddSceneActivity activity;

  private SceneActivityAction2(DeviceAddSceneActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(DeviceAddSceneActivity activity) {
    return new SceneActivityAction2(activity);
  }

  @Override
  public void call(Object holder, Object item) {
    DeviceAddSceneActivity.onBindSceneItem(activity, (ViewHolder) holder, item);
  }
}
