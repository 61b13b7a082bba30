/*
 * Adapts the activity's onDayRecordUpdated to RxJava's two-argument Action2, turning untyped
 * values into a Long and an EzDayRecordFile.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.brirebex.smarthome.wifiapp.model.ys.EzDayRecordFile;

import rx.functions.Action2;

final class DayRecordAction implements Action2 {
  private final YsPlayCallbackActivity activity;

  private DayRecordAction (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(YsPlayCallbackActivity activity) {
    return new DayRecordAction(activity);
  }

  @Override public void call(final Object o, final Object o2) {
    // A value of the wrong type in either slot throws ClassCastException at this cast.
    activity.onDayRecordUpdated((Long) o, (EzDayRecordFile) o2);
  }
}
