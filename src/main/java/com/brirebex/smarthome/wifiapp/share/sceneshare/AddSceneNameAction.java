/*
 * Callback bound to one SceneShareAddActivity that passes each emitted String, together with that
 * activity, to SceneShareAddActivity.setSceneName.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import rx.functions.Action1;

final class AddSceneNameAction implements Action1 {
  private final SceneShareAddActivity activity;

  private AddSceneNameAction(SceneShareAddActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SceneShareAddActivity activity) {
    return new AddSceneNameAction(activity);
  }

  @Override
  public void call(Object p1) {
    SceneShareAddActivity.setSceneName(activity, (String) p1);
  }
}
