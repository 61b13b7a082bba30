/*
 * Adapts the static CameraPlayFragment.onReplayClick to an RxJava Action1 that passes the held
 * fragment along.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class VoidResultAction implements Action1 {
  private final CameraPlayFragment presenter;

  private VoidResultAction (CameraPlayFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CameraPlayFragment presenter) {
    return new VoidResultAction(presenter);
  }

  @Override public void call(final Object result) {
    // Void has no instances, so only null passes this cast; any other value throws
    // ClassCastException.
    CameraPlayFragment.onReplayClick(presenter, (Void) result);
  }
}
