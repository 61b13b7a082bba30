package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Action1;

/**
 * Same shape as EntityIntentAction, but the bound entity and each incoming Intent go to
 * putNameAndIdExtras instead.
 */
final class EntityIntentResultAction implements Action1<Intent> {
  private final IrDeviceEntity entity;

  private EntityIntentResultAction(IrDeviceEntity entity) {
    this.entity = entity;
  }

  public static Action1<Intent> create(IrDeviceEntity entity) {
    return new EntityIntentResultAction(entity);
  }

  @Override public void call(Intent p1) {
    IrcDevListActivity.putNameAndIdExtras(entity, p1);
  }
}
