/*
 * Delivers each emitted list to the activity's onRefreshedRecordsLoaded as an RxJava Action1.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import java.util.List;

import rx.functions.Action1;

final class RecordListAction implements Action1 {
  private final YsPlayCallbackActivity activity;

  private RecordListAction (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(YsPlayCallbackActivity activity) {
    return new RecordListAction(activity);
  }

  @Override public void call(final Object o) {
    // The raw List cast does not check its element types.
    activity.onRefreshedRecordsLoaded((List) o);
  }
}
