/*
 * A two-argument RxJava action that forwards a ViewHolder and a NewScene to the captured fragment
 * so it can update that list item. Both arguments arrive untyped and are cast in that order.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SceneItemUpdateAction implements Action2 {
  private final MySceneFragment fragment;

  private SceneItemUpdateAction(MySceneFragment fragment) {
    this.fragment = fragment;
  }

  public static Action2 create(MySceneFragment fragment) {
    return new SceneItemUpdateAction(fragment);
  }

  @Override
  public void call(Object viewHolder, Object scene) {
    fragment.updateSceneItem((ViewHolder) viewHolder, (NewScene) scene);
  }
}
