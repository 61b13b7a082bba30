/*
 * Two-argument callback bound to one SelectSceneActivity. The scene comes first and the Boolean
 * second, and both are passed with the activity to SelectSceneActivity.toggleScene.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import rx.functions.Action2;

final class SelectSceneItemAction implements Action2 {
  private final SelectSceneActivity activity;

  private SelectSceneItemAction(SelectSceneActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(SelectSceneActivity activity) {
    return new SelectSceneItemAction(activity);
  }

  @Override
  public void call(Object p1, Object p2) {
    SelectSceneActivity.toggleScene(activity, (NewScene) p1, (Boolean) p2);
  }
}
