/*
 * Zero-argument RxJava action that keeps the activity passed to create and runs the static
 * onResumeAction for it on every call.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class ActivityNoArgAction6 implements Action0 {
  private final BindCameraAndConfigNetActivity activity;

  private ActivityNoArgAction6(BindCameraAndConfigNetActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(BindCameraAndConfigNetActivity activity) {
    return new ActivityNoArgAction6(activity);
  }

  @Override
  public void call() {
    BindCameraAndConfigNetActivity.onResumeAction(activity);
  }
}
