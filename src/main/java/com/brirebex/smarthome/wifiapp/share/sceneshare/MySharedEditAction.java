/*
 * Callback tied to one SceneMysharedFragment; each emitted Boolean is passed, together with that
 * fragment, to SceneMysharedFragment.updateEditMode.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import rx.functions.Action1;

final class MySharedEditAction implements Action1 {
  private final SceneMysharedFragment fragment;

  private MySharedEditAction(SceneMysharedFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SceneMysharedFragment fragment) {
    return new MySharedEditAction(fragment);
  }

  @Override
  public void call(Object p1) {
    SceneMysharedFragment.updateEditMode(fragment, (Boolean) p1);
  }
}
