/*
 * Packs a fragment, a YsCameraCloud, a key and a follow-up Action1 into one RxJava Action1 error
 * handler. A failure can then reach the static onFindDeviceError with the same context the success
 * path uses.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraCloud;

import rx.functions.Action1;

final class ErrorHandlerAction implements Action1 {
  private final CameraPlayFragment presenter;
  private final YsCameraCloud camera;
  private final String key;
  private final Action1 callback;

  private ErrorHandlerAction (CameraPlayFragment presenter, YsCameraCloud camera,
      String key, Action1 callback) {
    this.presenter = presenter;
    this.camera = camera;
    this.key = key;
    this.callback = callback;
  }

  public static Action1 create(CameraPlayFragment presenter, YsCameraCloud camera,
      String key, Action1 callback) {
    return new ErrorHandlerAction(presenter, camera, key, callback);
  }

  @Override public void call(final Object throwable) {
    // The argument must be a Throwable or null. Any other type throws ClassCastException before
    // the handler runs.
    CameraPlayFragment.onFindDeviceError(presenter, camera, key, callback, (Throwable) throwable);
  }
}
