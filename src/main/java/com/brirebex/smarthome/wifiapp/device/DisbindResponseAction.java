/*
 * An Rx next-value callback for unbind requests with a private constructor, so create is the only
 * way to build one. It keeps just the activity and passes each response on as it is.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;

import rx.functions.Action1;

/**
 * Forwards each unbind response, together with the activity captured at creation, to
 * DeviceActivity.onDisbindResponse.
 */
final class DisbindResponseAction implements Action1<DeviceDisbindResponse> {
  private final DeviceActivity activity;

  private DisbindResponseAction(DeviceActivity activity) {
    this.activity = activity;
  }

  public static Action1<DeviceDisbindResponse> create(DeviceActivity activity) {
    return new DisbindResponseAction(activity);
  }

  @Override public void call(DeviceDisbindResponse p1) {
    DeviceActivity.onDisbindResponse(activity, p1);
  }
}
