/*
 * Supplies an RxJava predicate that accepts a VirtualDeviceInfo only when its name equals the
 * entity's devName and its deviceId equals the entity's deviceId; TextUtils.equals treats two
 * nulls as equal, so entries missing both fields still match.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.adapter;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Func1;

final class DeviceInfoMatcher implements Func1<VirtualDeviceInfo, Boolean> {

  private final IrDeviceEntity entity;

  private DeviceInfoMatcher(IrDeviceEntity entity) {
    this.entity = entity;
  }

  public static Func1<VirtualDeviceInfo, Boolean> matching(IrDeviceEntity device) {
    return new DeviceInfoMatcher(device);
  }

  @Override public Boolean call(VirtualDeviceInfo virtualDeviceInfo) {
    return TextUtils.equals(virtualDeviceInfo.name, entity.devName)
        && TextUtils.equals(virtualDeviceInfo.deviceId, entity.deviceId);
  }
}
