/*
 * Delivers an emitted list of day records to the activity's onDayRecordsLoaded as an RxJava
 * Action1.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import java.util.List;

import rx.functions.Action1;

final class ListAction implements Action1 {
  private final YsPlayCallbackActivity activity;

  private ListAction (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(YsPlayCallbackActivity activity) {
    return new ListAction(activity);
  }

  @Override public void call(final Object o) {
    // The cast is to a raw List, so its element types are not checked here.
    activity.onDayRecordsLoaded((List) o);
  }
}
