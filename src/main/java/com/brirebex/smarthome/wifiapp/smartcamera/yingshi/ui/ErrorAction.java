/*
 * Routes an emitted error to the activity's onDayRecordsError. This lets the action fill an
 * Action1 error slot.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
  private final YsPlayCallbackActivity activity;

  private ErrorAction (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(YsPlayCallbackActivity activity) {
    return new ErrorAction(activity);
  }

  @Override public void call(final Object o) {
    // A value that is not a Throwable throws ClassCastException here.
    activity.onDayRecordsError((Throwable) o);
  }
}
