/*
 * Load callback for the shared-scene list request made in initBottomBar; it casts the result to
 * SceneBeSharedResponse and passes it, with the captured fragment, to
 * BeSharedSceneFragment.onScenesLoaded.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import com.brirebex.smarthome.base.entity.http.SceneBeSharedResponse;

import rx.functions.Action1;

final class SharedSceneLoadAction implements Action1 {
  private final BeSharedSceneFragment fragment;

  private SharedSceneLoadAction(BeSharedSceneFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(BeSharedSceneFragment fragment) {
    return new SharedSceneLoadAction(fragment);
  }

  @Override
  public void call(Object p1) {
    BeSharedSceneFragment.onScenesLoaded(fragment, (SceneBeSharedResponse) p1);
  }
}
