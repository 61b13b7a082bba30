package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Func0;

/**
 * Reads activity.playState on each call rather than at creation, so a replaced subject is
 * returned.
 */
final class DayRecordSubjectSupplier implements Func0 {
  private final YsPlayCallbackActivity activity;

  private DayRecordSubjectSupplier (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static  Func0 create(YsPlayCallbackActivity activity) {
    return new DayRecordSubjectSupplier(activity);
  }

  @Override public Object call() {
    return activity.playState;
  }
}
