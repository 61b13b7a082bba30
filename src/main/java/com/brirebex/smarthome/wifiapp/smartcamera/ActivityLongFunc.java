/*
 * Maps each emitted Long to whatever resolveLongResult returns for the captured activity, so
 * activity logic can serve as an RxJava Func1; non-Long input fails at the cast.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Func1;

final class ActivityLongFunc implements Func1 {
  private final BindCameraAndConfigNetActivity activity;

  private ActivityLongFunc(BindCameraAndConfigNetActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(BindCameraAndConfigNetActivity activity) {
    return new ActivityLongFunc(activity);
  }

  @Override
  public Object call(Object object) {
    return BindCameraAndConfigNetActivity.resolveLongResult(activity, ((Long) object));
  }
}
