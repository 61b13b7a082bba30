/*
 * Adapts an RxJava one-argument callback to the activity's static handleLongValue by casting each
 * emitted value to Long, so a non-Long value throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class ActivityLongAction implements Action1 {
  private final BindCameraAndConfigNetActivity activity;

  private ActivityLongAction(BindCameraAndConfigNetActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(BindCameraAndConfigNetActivity activity) {
    return new ActivityLongAction(activity);
  }

  @Override
  public void call(Object object) {
    BindCameraAndConfigNetActivity.handleLongValue(activity, ((Long) object));
  }
}
