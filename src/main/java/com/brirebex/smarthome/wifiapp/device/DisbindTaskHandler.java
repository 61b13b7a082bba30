/*
 * Holds only a device uuid and no activity reference. It passes that uuid with each
 * DeviceDisbindResponse to the static DeviceActivity.handleDisbindTask, so it needs no live
 * activity instance.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;

import rx.functions.Action1;

final class DisbindTaskHandler implements Action1<DeviceDisbindResponse> {
  private final String uuid;

  private DisbindTaskHandler(String uuid) {
    this.uuid = uuid;
  }

  public static Action1<DeviceDisbindResponse> create(String uuid) {
    return new DisbindTaskHandler(uuid);
  }

  @Override
  public void call(DeviceDisbindResponse disbindResponse) {
    DeviceActivity.handleDisbindTask(uuid, disbindResponse);
  }
}
