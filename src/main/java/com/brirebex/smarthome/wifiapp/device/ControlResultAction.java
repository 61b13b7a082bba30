/*
 * An Rx next-value callback for control requests, built only through the static create. It keeps
 * only the activity and adds no handling, so each response reaches onRestartResult as it is.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * Forwards each control response, together with the activity captured at creation, to
 * DeviceActivity.onRestartResult.
 */
final class ControlResultAction implements Action1<DeviceControlResponse> {
  private final DeviceActivity activity;

  private ControlResultAction(DeviceActivity activity) {
    this.activity = activity;
  }

  public static Action1<DeviceControlResponse> create(DeviceActivity activity) {
    return new ControlResultAction(activity);
  }

  @Override public void call(DeviceControlResponse p1) {
    DeviceActivity.onRestartResult(activity, p1);
  }
}
