/*
 * An RxJava Action2 that passes only its first argument, cast to ViewHolder, to the activity's
 * onDayItemCreated.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class ItemClickAction implements Action2 {
  private final YsPlayCallbackActivity activity;

  private ItemClickAction (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(YsPlayCallbackActivity activity) {
    return new ItemClickAction(activity);
  }

  @Override public void call(final Object o, final Object o2) {
    // The second argument is ignored, so whatever the caller supplies there has no effect.
    activity.onDayItemCreated((ViewHolder) o);
  }
}
