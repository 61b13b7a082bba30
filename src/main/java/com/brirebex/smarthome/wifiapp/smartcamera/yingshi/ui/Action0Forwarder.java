package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action0;

/**
 * Holds a CameraPlayFragment$1 instance, not the fragment itself, and forwards each call to it.
 */
final class Action0Forwarder implements Action0 {
  private final CameraPlayFragment$1 presenter;

  private Action0Forwarder (CameraPlayFragment$1 presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(CameraPlayFragment$1 presenter) {
    return new Action0Forwarder(presenter);
  }

  @Override public void call() {
    CameraPlayFragment$1.access$3700(presenter);
  }
}
