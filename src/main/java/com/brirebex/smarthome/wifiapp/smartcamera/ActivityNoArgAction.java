/*
 * Zero-argument RxJava action that calls the static refreshPage with the activity given to create,
 * each time it runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action0;

final class ActivityNoArgAction implements Action0 {
  private final BindCameraAndConfigNetActivity activity;

  private ActivityNoArgAction(BindCameraAndConfigNetActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(BindCameraAndConfigNetActivity activity) {
    return new ActivityNoArgAction(activity);
  }

  @Override
  public void call() {
    BindCameraAndConfigNetActivity.refreshPage(activity);
  }
}
