/*
 * Binds a DeviceActivity and a device uuid at creation. Each BaseResponse emitted later goes to
 * the activity's handleBaseResponse together with that fixed uuid, so a different uuid needs a new
 * handler.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class BaseResponseHandler implements Action1<BaseResponse> {
  private final DeviceActivity owner;

  private final String uuid;

  private BaseResponseHandler(DeviceActivity owner, String uuid) {
    this.owner = owner;
    this.uuid = uuid;
  }

  public static Action1<BaseResponse> create(DeviceActivity owner, String uuid) {
    return new BaseResponseHandler(owner, uuid);
  }

  @Override
  public void call(BaseResponse response) {
    owner.handleBaseResponse(uuid, response);
  }
}
