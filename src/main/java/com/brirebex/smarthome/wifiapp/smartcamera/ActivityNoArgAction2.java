package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

/**
 * Holds no state, so one shared instance is used. It calls the static stopEzConfig.
 */
final class ActivityNoArgAction2 implements Action0 {
  private static final ActivityNoArgAction2 instance = new ActivityNoArgAction2();

  private ActivityNoArgAction2() {
  }

  public static Action0 getInstance() {
    return instance;
  }

  @Override
  public void call() {
    BindCameraAndConfigNetActivity.stopEzConfig();
  }
}
