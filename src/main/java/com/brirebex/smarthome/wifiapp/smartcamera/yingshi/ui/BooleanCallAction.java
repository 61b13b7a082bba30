/*
 * Packs a CameraPlayFragment, a YsCameraCloud, a key and a follow-up Action1 into one RxJava
 * Action1. A single emitted result can then reach the static onServiceOpened together with that
 * fixed context.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraCloud;

import rx.functions.Action1;

final class BooleanCallAction implements Action1 {
  private final CameraPlayFragment presenter;
  private final YsCameraCloud camera;
  private final String key;
  private final Action1 callback;

  private BooleanCallAction (CameraPlayFragment presenter, YsCameraCloud camera,
      String key, Action1 callback) {
    this.presenter = presenter;
    this.camera = camera;
    this.key = key;
    this.callback = callback;
  }

  public static Action1 create(CameraPlayFragment presenter, YsCameraCloud camera,
      String key, Action1 callback) {
    return new BooleanCallAction(presenter, camera, key, callback);
  }

  @Override public void call(final Object result) {
    // The emitted value must be a Boolean or null. Any other type throws ClassCastException before
    // onServiceOpened runs.
    CameraPlayFragment.onServiceOpened(presenter, camera, key, callback, (Boolean) result);
  }
}
