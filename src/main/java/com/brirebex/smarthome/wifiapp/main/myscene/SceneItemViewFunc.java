/*
 * A four-argument RxJava function that asks the fragment to build an item view from a ViewGroup, a
 * View, a NewScene and an Integer index, and returns what the fragment creates. Each argument is
 * cast by its position.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import rx.functions.Func4;

final class SceneItemViewFunc implements Func4 {
  private final MySceneFragment fragment;

  private SceneItemViewFunc(MySceneFragment fragment) {
    this.fragment = fragment;
  }

  public static Func4 create(MySceneFragment fragment) {
    return new SceneItemViewFunc(fragment);
  }

  @Override
  public Object call(Object listView, Object holder, Object scene, Object index) {
    return fragment
        .createSceneItemView((ViewGroup) listView, (View) holder, (NewScene) scene,
            (Integer) index);
  }
}
