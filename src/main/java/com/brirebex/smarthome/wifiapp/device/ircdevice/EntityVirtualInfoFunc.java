package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Func1;

/**
 * Pairs a fixed entity with each emitted VirtualDeviceInfo and returns what isSameDevice produces;
 * the entity is captured once, at creation.
 */
final class EntityVirtualInfoFunc implements Func1<VirtualDeviceInfo, Object> {
  private final IrDeviceEntity entity;

  private EntityVirtualInfoFunc(IrDeviceEntity entity) {
    this.entity = entity;
  }

  public static Func1<VirtualDeviceInfo, Object> create(IrDeviceEntity entity) {
    return new EntityVirtualInfoFunc(entity);
  }

  @Override public Object call(VirtualDeviceInfo p1) {
    return IrcDevListActivity.isSameDevice(entity, p1);
  }
}
