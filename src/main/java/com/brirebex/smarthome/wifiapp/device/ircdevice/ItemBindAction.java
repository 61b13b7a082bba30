/*
 * Adapts an RxJava two-argument callback to BaseIrActivity.bindItem, so the row-binding override
 * of whichever subclass is bound does the work.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class ItemBindAction implements Action2 {

  private final BaseIrActivity activity;

  private ItemBindAction(BaseIrActivity activity) {
    this.activity = activity;
  }

  public static Action2 create(BaseIrActivity activity) {
    return new ItemBindAction(activity);
  }

  @Override public void call(Object o, Object o2) {
    // The first argument must be a ViewHolder; the item is passed on uncast, and the overrides
    // check its type with instanceof.
    activity.bindItem((ViewHolder) o, o2);
  }
}
