/*
 * Zero-argument RxJava action that captures an activity once and calls the static onConfirmAction
 * with it each time the action runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class ActivityNoArgAction8 implements Action0 {
  private final BindCameraAndConfigNetActivity activity;

  private ActivityNoArgAction8(BindCameraAndConfigNetActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(BindCameraAndConfigNetActivity activity) {
    return new ActivityNoArgAction8(activity);
  }

  @Override
  public void call() {
    BindCameraAndConfigNetActivity.onConfirmAction(activity);
  }
}
