/*
 * Exposes the activity's deviceInfo field as an RxJava Func0.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Func0;

final class ActivitySupplier implements Func0 {
  private final YsPlayCallbackActivity activity;

  private ActivitySupplier (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static  Func0 create(YsPlayCallbackActivity activity) {
    return new ActivitySupplier(activity);
  }

  @Override public Object call() {
    // The field is read at each call rather than captured at creation, so a later reassignment is
    // what gets returned.
    return activity.deviceInfo;
  }
}
