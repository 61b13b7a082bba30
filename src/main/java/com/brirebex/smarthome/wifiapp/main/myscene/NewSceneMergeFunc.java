/*
 * A stateless shared two-argument RxJava function that combines an untyped item with a NewScene
 * through MySceneFragment's static merge helper and returns the result.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import rx.functions.Func2;

final class NewSceneMergeFunc implements Func2 {
  private static final NewSceneMergeFunc INSTANCE = new NewSceneMergeFunc();

  private NewSceneMergeFunc() {
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o, Object o2) {
    return MySceneFragment.mergeNewScene(o, (NewScene) o2);
  }
}
