/*
 * A stateless shared two-argument RxJava function that combines an untyped item and a String
 * through MySceneFragment's static scene-name merge helper.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Func2;

final class SceneNameMergeFunc implements Func2 {
  private static final SceneNameMergeFunc INSTANCE = new SceneNameMergeFunc();

  private SceneNameMergeFunc() {
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o, Object o2) {
    return MySceneFragment.mergeSceneName(o, (String) o2);
  }
}
