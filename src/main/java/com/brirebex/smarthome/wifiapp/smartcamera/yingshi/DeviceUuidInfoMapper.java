/*
 * Stateless RxJava Func1 that casts its input to DeviceUUIDInfo and returns whatever
 * YsCameraCloud.lambda$getRtspInfoMap$19 returns for it; getInstance always hands out the same
 * object.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class DeviceUuidInfoMapper implements Func1 {
  private static final DeviceUuidInfoMapper INSTANCE = new DeviceUuidInfoMapper();

  private DeviceUuidInfoMapper() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return YsCameraCloud.lambda$getRtspInfoMap$19((DeviceUUIDInfo)o);
  }
}
