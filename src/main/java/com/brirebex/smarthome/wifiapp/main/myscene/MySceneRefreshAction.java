/*
 * Passes each item emitted by an RxJava stream, of any type and uncast, to the fragment's
 * refreshFromEvent method.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class MySceneRefreshAction implements Action1 {
  private final MySceneFragment fragment;

  private MySceneRefreshAction(MySceneFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MySceneFragment fragment) {
    return new MySceneRefreshAction(fragment);
  }

  @Override
  public void call(Object o) {
    fragment.refreshFromEvent(o);
  }
}
