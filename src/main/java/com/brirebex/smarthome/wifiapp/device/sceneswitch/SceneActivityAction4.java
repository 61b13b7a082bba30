/*
 * Adapts DeviceAddSceneActivity.onSceneSelected to an Rx Action4 by casting the four untyped
 * arguments to ViewGroup, View, the raw item and an Integer position. A wrong argument type raises
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class SceneActivityAction4 implements Action4 {
  private final DeviceAddSceneActivity activity;

  private SceneActivityAction4(DeviceAddSceneActivity activity) {
    this.activity = activity;
  }

  public static Action4 create(DeviceAddSceneActivity activity) {
    return new SceneActivityAction4(activity);
  }

  @Override
  public void call(Object parent, Object view, Object item, Object position) {
    activity.onSceneSelected((ViewGroup) parent, (View) view, item, (Integer) position);
  }
}
