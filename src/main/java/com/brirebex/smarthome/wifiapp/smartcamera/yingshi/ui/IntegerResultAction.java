/*
 * Adapts the static CameraPlayFragment.onSnapshotSaved to an RxJava Action1 that pairs each
 * emitted value with the held fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class IntegerResultAction implements Action1 {
  private final CameraPlayFragment presenter;

  private IntegerResultAction (CameraPlayFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CameraPlayFragment presenter) {
    return new IntegerResultAction(presenter);
  }

  @Override public void call(final Object result) {
    // The value must be an Integer or null; anything else throws ClassCastException.
    CameraPlayFragment.onSnapshotSaved(presenter, (Integer) result);
  }
}
