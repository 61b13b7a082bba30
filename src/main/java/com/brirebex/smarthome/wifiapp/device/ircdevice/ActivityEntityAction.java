package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Action1;

/**
 * Captures the activity and a fixed entity at creation; each call forwards both, plus the newly
 * emitted entity, to addEntity in that order.
 */
final class ActivityEntityAction implements Action1<IrDeviceEntity> {
  private final IrcDevListActivity activity;

  private final IrDeviceEntity entity;

  private ActivityEntityAction(IrcDevListActivity activity, IrDeviceEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  public static Action1<IrDeviceEntity> create(IrcDevListActivity activity, IrDeviceEntity entity) {
    return new ActivityEntityAction(activity, entity);
  }

  @Override public void call(IrDeviceEntity p1) {
    IrcDevListActivity.addEntity(activity, entity, p1);
  }
}
