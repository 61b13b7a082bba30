/*
 * Passes each emitted value, cast to Boolean, with the captured activity to handleBooleanValue; a
 * null value passes the cast and reaches the handler as null.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class BooleanAction implements Action1 {
  private final BindCameraAndConfigNetActivity activity;

  private BooleanAction(BindCameraAndConfigNetActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(BindCameraAndConfigNetActivity activity) {
    return new BooleanAction(activity);
  }

  @Override
  public void call(Object object) {
    BindCameraAndConfigNetActivity.handleBooleanValue(activity, ((Boolean) object));
  }
}
