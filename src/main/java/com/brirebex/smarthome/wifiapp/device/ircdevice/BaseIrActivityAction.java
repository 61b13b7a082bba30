/*
 * Adapts BaseIrActivity's item binding to an RxJava Action2: each call passes the ViewHolder and
 * its item, unchanged and in that order, to the captured activity's bindItem.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class BaseIrActivityAction implements Action2<ViewHolder, Object> {
  private final BaseIrActivity activity;

  private BaseIrActivityAction(BaseIrActivity activity) {
    this.activity = activity;
  }

  public static Action2<ViewHolder, Object> create(BaseIrActivity activity) {
    return new BaseIrActivityAction(activity);
  }

  @Override public void call(ViewHolder p1, Object p2) {
    activity.bindItem(p1, p2);
  }
}
