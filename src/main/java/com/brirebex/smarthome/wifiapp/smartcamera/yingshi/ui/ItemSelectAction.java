/*
 * An Action2 that hands each created ViewHolder to the activity's onInnerItemCreated.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class ItemSelectAction implements Action2 {
  private final YsPlayCallbackActivity activity;

  private ItemSelectAction (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(YsPlayCallbackActivity activity) {
    return new ItemSelectAction(activity);
  }

  @Override public void call(final Object o, final Object o2) {
    // Only the first argument is used; the second is dropped, and a non-ViewHolder first value
    // throws ClassCastException.
    activity.onInnerItemCreated((ViewHolder) o);
  }
}
