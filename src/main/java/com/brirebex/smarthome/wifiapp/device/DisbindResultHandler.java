/*
 * Delivers each DeviceDisbindResponse to the static DeviceOperations.onDisbindResult. The
 * DeviceOperations instance captured by create goes in as the first argument, because the target
 * is static and takes its owner explicitly.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;

import rx.functions.Action1;

final class DisbindResultHandler implements Action1<DeviceDisbindResponse> {
  private final DeviceOperations owner;

  private DisbindResultHandler(DeviceOperations owner) {
    this.owner = owner;
  }

  public static Action1<DeviceDisbindResponse> create(DeviceOperations owner) {
    return new DisbindResultHandler(owner);
  }

  @Override
  public void call(DeviceDisbindResponse response) {
    DeviceOperations.onDisbindResult(owner, response);
  }
}
