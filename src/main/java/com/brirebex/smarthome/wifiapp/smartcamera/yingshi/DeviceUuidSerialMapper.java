/*
 * Func1 bound to one serial string: each input is cast to DeviceUUIDInfo and mapped, together with
 * that serial, through YsCameraCloud.setUuid, whose result becomes the output.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class DeviceUuidSerialMapper implements Func1 {
  private final String serial;

  private DeviceUuidSerialMapper(String serial) {
    this.serial = serial;
  }

  public static Func1 create(String serial) {
    return new DeviceUuidSerialMapper(serial);
  }

  @Override
  public Object call(Object o) {
    return YsCameraCloud.setUuid(this.serial, (DeviceUUIDInfo)o);
  }
}
