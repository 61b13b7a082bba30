package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Func4;

/**
 * Same four arguments as ActivityViewEntityAction, but this one returns the result of onItemLongClicked
 * so it can be used where a value is needed.
 */
final class ActivityViewEntityFunc implements Func4<ViewGroup, View, IrDeviceEntity, Integer, Object> {
  private final IrcDevListActivity activity;

  private ActivityViewEntityFunc(IrcDevListActivity activity) {
    this.activity = activity;
  }

  public static Func4<ViewGroup, View, IrDeviceEntity, Integer, Object> create(IrcDevListActivity activity) {
    return new ActivityViewEntityFunc(activity);
  }

  @Override public Object call(ViewGroup p1, View p2, IrDeviceEntity p3, Integer p4) {
    return IrcDevListActivity.onItemLongClicked(activity, p1, p2, p3, p4);
  }
}
