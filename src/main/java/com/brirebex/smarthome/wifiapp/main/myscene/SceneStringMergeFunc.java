/*
 * A stateless shared two-argument RxJava function that passes an untyped item and a String to
 * MySceneFragment's static mergeSceneString helper.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Func2;

final class SceneStringMergeFunc implements Func2 {
  private static final SceneStringMergeFunc INSTANCE = new SceneStringMergeFunc();

  private SceneStringMergeFunc() {
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o, Object scene) {
    return MySceneFragment.mergeSceneString(o, (String) scene);
  }
}
