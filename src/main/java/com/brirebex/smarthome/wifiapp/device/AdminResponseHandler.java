/*
 * Rx callback that hands each DeviceAdminResponse to handleAdminResponse on the DeviceActivity
 * given to create. It holds only that activity reference, so one handler can serve every emission.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;

import rx.functions.Action1;

final class AdminResponseHandler implements Action1<DeviceAdminResponse> {
  private final DeviceActivity owner;

  private AdminResponseHandler(DeviceActivity owner) {
    this.owner = owner;
  }

  public static Action1<DeviceAdminResponse> create(DeviceActivity owner) {
    return new AdminResponseHandler(owner);
  }

  @Override
  public void call(DeviceAdminResponse response) {
    owner.handleAdminResponse(response);
  }
}
