/*
 * Delivers each emitted list to the activity's onPreviousDayLoaded.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import java.util.List;

import rx.functions.Action1;

final class ListUpdateAction implements Action1 {
  private final YsPlayCallbackActivity activity;

  private ListUpdateAction (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(YsPlayCallbackActivity activity) {
    return new ListUpdateAction(activity);
  }

  @Override public void call(final Object o) {
    // Casting to a raw List checks only that the value is a List. Its elements are cast later,
    // wherever they are used.
    activity.onPreviousDayLoaded((List) o);
  }
}
