package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

/**
 * Holds no state, so one shared instance is used. It calls the static stopEzConfig.
 */
final class ActivityNoArgAction3 implements Action0 {
  private static final ActivityNoArgAction3 instance = new ActivityNoArgAction3();

  private ActivityNoArgAction3() {
  }

  public static Action0 getInstance() {
    return instance;
  }

  @Override
  public void call() {
    BindCameraAndConfigNetActivity.stopEzConfig();
  }
}
