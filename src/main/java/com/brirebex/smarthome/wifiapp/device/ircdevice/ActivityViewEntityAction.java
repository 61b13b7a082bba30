package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Action4;

/**
 * Four-argument item callback: parent, view, entity and position go unchanged to onItemClicked, with
 * the captured activity placed first.
 */
final class ActivityViewEntityAction implements Action4<ViewGroup, View, IrDeviceEntity, Integer> {
  private final IrcDevListActivity activity;

  private ActivityViewEntityAction(IrcDevListActivity activity) {
    this.activity = activity;
  }

  public static Action4<ViewGroup, View, IrDeviceEntity, Integer> create(IrcDevListActivity activity) {
    return new ActivityViewEntityAction(activity);
  }

  @Override public void call(ViewGroup p1, View p2, IrDeviceEntity p3, Integer p4) {
    IrcDevListActivity.onItemClicked(activity, p1, p2, p3, p4);
  }
}
