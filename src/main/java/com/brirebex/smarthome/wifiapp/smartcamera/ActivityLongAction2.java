/*
 * Forwards each emitted value, cast to Long, along with the activity captured at creation, to the
 * static handleLongEvent, so a stream can reach activity logic without an inner class.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class ActivityLongAction2 implements Action1 {
  private final BindCameraAndConfigNetActivity activity;

  private ActivityLongAction2(BindCameraAndConfigNetActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(BindCameraAndConfigNetActivity activity) {
    return new ActivityLongAction2(activity);
  }

  @Override
  public void call(Object object) {
    BindCameraAndConfigNetActivity.handleLongEvent(activity, ((Long) object));
  }
}
