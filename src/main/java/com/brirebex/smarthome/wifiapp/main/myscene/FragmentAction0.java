/*
 * A zero-argument RxJava action that makes the captured fragment reload its scene list each time
 * it is called.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action0;

final class FragmentAction0 implements Action0 {
  private final MySceneFragment fragment;

  private FragmentAction0(MySceneFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(MySceneFragment fragment) {
    return new FragmentAction0(fragment);
  }

  @Override
  public void call() {
    fragment.loadSceneList();
  }
}
