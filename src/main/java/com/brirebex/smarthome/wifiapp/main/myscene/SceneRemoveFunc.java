/*
 * A stateless shared two-argument RxJava function that passes an untyped item and a String to
 * MySceneFragment's static sceneStringFor helper and returns its result.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Func2;

final class SceneRemoveFunc implements Func2 {
  private static final SceneRemoveFunc INSTANCE = new SceneRemoveFunc();

  private SceneRemoveFunc() {
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o, Object o2) {
    return MySceneFragment.sceneStringFor(o, (String) o2);
  }
}
