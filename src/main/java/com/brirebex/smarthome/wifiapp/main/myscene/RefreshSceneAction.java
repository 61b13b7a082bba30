/*
 * A zero-argument RxJava action that makes the captured fragment update its menu each time the
 * action is invoked.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action0;

final class RefreshSceneAction implements Action0 {
  private final MySceneFragment fragment;

  private RefreshSceneAction(MySceneFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(MySceneFragment fragment) {
    return new RefreshSceneAction(fragment);
  }

  @Override
  public void call() {
    fragment.updateMenu();
  }
}
