/*
 * Routes each emission to handleVoidResult for the captured activity; the value is cast to Void,
 * so any non-null value throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class ActivityVoidAction implements Action1 {
  private final BindCameraAndConfigNetActivity activity;

  private ActivityVoidAction(BindCameraAndConfigNetActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(BindCameraAndConfigNetActivity activity) {
    return new ActivityVoidAction(activity);
  }

  @Override
  public void call(Object object) {
    BindCameraAndConfigNetActivity.handleVoidResult(activity, ((Void) object));
  }
}
