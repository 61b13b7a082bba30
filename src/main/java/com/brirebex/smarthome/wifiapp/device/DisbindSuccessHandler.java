package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;

import rx.functions.Action1;

/**
 * Captures the uuid at creation so the static postDisbindEvent gets it alongside each disbind
 * response.
 */
final class DisbindSuccessHandler implements Action1<DeviceDisbindResponse> {
  private final String uuid;

  private DisbindSuccessHandler(String uuid) {
    this.uuid = uuid;
  }

  public static Action1<DeviceDisbindResponse> create(String uuid) {
    return new DisbindSuccessHandler(uuid);
  }

  @Override
  public void call(DeviceDisbindResponse disbindResponse) {
    DeviceOperations.postDisbindEvent(uuid, disbindResponse);
  }
}
