/*
 * Load callback that holds one SceneMysharedFragment. Each emitted value is cast to
 * SceneMySharedResponse and handed, with that fragment, to showSharedResponse; any other type
 * fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import com.brirebex.smarthome.base.entity.http.SceneMySharedResponse;

import rx.functions.Action1;

final class MySharedLoadAction implements Action1 {
  private final SceneMysharedFragment fragment;

  private MySharedLoadAction(SceneMysharedFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SceneMysharedFragment fragment) {
    return new MySharedLoadAction(fragment);
  }

  @Override
  public void call(Object p1) {
    SceneMysharedFragment.showSharedResponse(fragment, (SceneMySharedResponse) p1);
  }
}
