/*
 * An RxJava Func1 that pairs a Long fixed at creation with each incoming EzDayRecordFile. It
 * returns whatever the static isSameDay yields for that pair.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;

import rx.functions.Func1;

final class DayRecordMapper implements Func1 {
  /**
   * Holds the Long passed to create, not an activity object.
   */
  private final Long activity;

  private DayRecordMapper (Long activity) {
    this.activity = activity;
  }

  public static  Func1 create(Long activity) {
    return new DayRecordMapper(activity);
  }

  @Override public Object call(final Object o) {
    return YsPlayCallbackActivity.isSameDay(activity, (EzDayRecordFile) o);
  }
}
