/*
 * Adapts a CameraPlayFragment to RxJava's Action0 through create, since the constructor is
 * private. The fragment reference is final, so each call reaches the same fragment through the
 * static bridge.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action0;

/**
 * Holds a CameraPlayFragment and forwards each call to its onPlayProgress.
 */
final class Action0Forwarder implements Action0 {
  private final CameraPlayFragment presenter;

  private Action0Forwarder (CameraPlayFragment presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(CameraPlayFragment presenter) {
    return new Action0Forwarder(presenter);
  }

  @Override public void call() {
    // Passes the fragment as an argument because onPlayProgress is static rather than an instance
    // method.
    CameraPlayFragment.onPlayProgress(presenter);
  }
}
