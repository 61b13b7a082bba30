package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.event.IrDeviceRenameEvent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Func1;

/**
 * Holds one rename event and applies it to every emitted entity through isRenamedEntity, returning
 * whatever that call yields.
 */
final class RenameEventFunc implements Func1<IrDeviceEntity, Object> {
  private final IrDeviceRenameEvent event;

  private RenameEventFunc(IrDeviceRenameEvent event) {
    this.event = event;
  }

  public static Func1<IrDeviceEntity, Object> create(IrDeviceRenameEvent event) {
    return new RenameEventFunc(event);
  }

  @Override public Object call(IrDeviceEntity p1) {
    return IrcDevListActivity.isRenamedEntity(event, p1);
  }
}
