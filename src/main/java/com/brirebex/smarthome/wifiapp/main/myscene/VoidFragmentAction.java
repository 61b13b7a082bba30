/*
 * Sends each emitted item, cast to Void, to the captured fragment's handleVoid method every time
 * the stream emits.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action1;

final class VoidFragmentAction implements Action1 {
  private final MySceneFragment fragment;

  private VoidFragmentAction(MySceneFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MySceneFragment fragment) {
    return new VoidFragmentAction(fragment);
  }

  @Override
  public void call(Object o) {
    fragment.handleVoid((Void) o);
  }
}
