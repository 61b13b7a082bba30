/*
 * An Rx mapping step that checks each VirtualDeviceInfo against the AddVirtualDevResponse captured
 * at creation and emits whatever IrcDevPresenter.isAddedDevice returns, so one response can be
 * compared with many devices.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;

import rx.functions.Func1;

final class VirtualDeviceInfoMapper implements Func1 {
  private final AddVirtualDevResponse response;

  private VirtualDeviceInfoMapper(AddVirtualDevResponse response) {
    this.response = response;
  }

  @Override
  public Object call(Object p1) {
    return IrcDevPresenter.isAddedDevice(response, (VirtualDeviceInfo) p1);
  }

  public static Func1 create(AddVirtualDevResponse response) {
    return new VirtualDeviceInfoMapper(response);
  }
}
