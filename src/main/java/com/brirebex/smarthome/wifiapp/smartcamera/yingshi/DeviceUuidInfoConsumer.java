/*
 * Stateless Action1 that casts each emitted value to DeviceUUIDInfo and passes it to
 * YsCameraCloud.lambda$getRtspInfoMap$18; a single shared instance is reused because it holds no
 * fields.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action1;

final class DeviceUuidInfoConsumer implements Action1 {
  private static final DeviceUuidInfoConsumer INSTANCE = new DeviceUuidInfoConsumer();

  private DeviceUuidInfoConsumer() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    YsCameraCloud.lambda$getRtspInfoMap$18((DeviceUUIDInfo)o);
  }
}
