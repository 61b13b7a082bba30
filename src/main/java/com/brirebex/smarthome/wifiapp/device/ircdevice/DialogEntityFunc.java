package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Func1;

/**
 * Maps each entity through IrcDevListActivity.resolveDeviceId using the captured owner; the returned
 * Object goes downstream unchanged.
 */
final class DialogEntityFunc implements Func1<IrDeviceEntity, Object> {
  private final IrcDevListActivity owner;

  private DialogEntityFunc(IrcDevListActivity owner) {
    this.owner = owner;
  }

  public static Func1<IrDeviceEntity, Object> create(IrcDevListActivity owner) {
    return new DialogEntityFunc(owner);
  }

  @Override public Object call(IrDeviceEntity p1) {
    return IrcDevListActivity.resolveDeviceId(owner, p1);
  }
}
