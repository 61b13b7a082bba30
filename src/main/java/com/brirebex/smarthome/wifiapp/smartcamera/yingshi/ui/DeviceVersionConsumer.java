/*
 * An Action1 tied to one YsSetFragment that casts each emitted item to EZDeviceVersion and passes
 * both to YsSetFragment.handleDeviceVersion; an item of any other type causes a
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.videogo.openapi.bean.EZDeviceVersion;

import rx.functions.Action1;

final class DeviceVersionConsumer implements Action1 {
  private final YsSetFragment owner;

  private DeviceVersionConsumer(YsSetFragment owner) {
    this.owner = owner;
  }

  public static Action1 of(YsSetFragment owner) {
    return new DeviceVersionConsumer(owner);
  }

  @Override
  public void call(Object object) {
    YsSetFragment.handleDeviceVersion(owner, (EZDeviceVersion) object);
  }
}
