/*
 * Routes each item from an RxJava stream to the fragment's scene-clearing handler, which takes the
 * item typed as Void.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class ClearSceneAction implements Action1 {
  private final MySceneFragment fragment;

  private ClearSceneAction(MySceneFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MySceneFragment fragment) {
    return new ClearSceneAction(fragment);
  }

  @Override
  public void call(Object o) {
    fragment.onClearScene((Void) o);
  }
}
