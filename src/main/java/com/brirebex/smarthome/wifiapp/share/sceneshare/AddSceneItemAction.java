/*
 * Two-argument binder that casts its inputs to a ViewHolder and a NewScene, in that order, and
 * lets bindSceneItem on the captured SceneShareAddActivity fill the row.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class AddSceneItemAction implements Action2 {
  private final SceneShareAddActivity activity;

  private AddSceneItemAction(SceneShareAddActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(SceneShareAddActivity activity) {
    return new AddSceneItemAction(activity);
  }

  @Override
  public void call(Object p1, Object p2) {
    activity.bindSceneItem((ViewHolder) p1, (NewScene) p2);
  }
}
