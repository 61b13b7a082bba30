package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Action1;

/**
 * Binds one entity so that each Intent it later receives is passed with that entity to
 * IrcDevListActivity.putNameExtra.
 */
final class EntityIntentAction implements Action1<Intent> {
  private final IrDeviceEntity entity;

  private EntityIntentAction(IrDeviceEntity entity) {
    this.entity = entity;
  }

  public static Action1<Intent> create(IrDeviceEntity entity) {
    return new EntityIntentAction(entity);
  }

  @Override public void call(Intent p1) {
    IrcDevListActivity.putNameExtra(entity, p1);
  }
}
