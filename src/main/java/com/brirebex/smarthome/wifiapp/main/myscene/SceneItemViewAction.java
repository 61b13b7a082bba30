/*
 * A four-argument RxJava action that hands a container ViewGroup, an item View, its NewScene and
 * an Integer index to the fragment's item-view updater. Each argument is cast by position, so
 * passing them in a different order throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import rx.functions.Action4;

final class SceneItemViewAction implements Action4 {
  private final MySceneFragment fragment;

  private SceneItemViewAction(MySceneFragment fragment) {
    this.fragment = fragment;
  }

  public static Action4 create(MySceneFragment fragment) {
    return new SceneItemViewAction(fragment);
  }

  @Override
  public void call(Object listView, Object holder, Object scene,
      Object index) {
    fragment.updateSceneItemView((ViewGroup) listView, (View) holder, (NewScene) scene,
        (Integer) index);
  }
}
