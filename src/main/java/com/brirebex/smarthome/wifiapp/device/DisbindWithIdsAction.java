package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;

import rx.functions.Action1;

/**
 * Binds the activity and both device ids fixed at creation, so each unbind response reaches
 * DeviceActivity.postDisbindEvents together with those same ids.
 */
final class DisbindWithIdsAction implements Action1<DeviceDisbindResponse> {
  private final DeviceActivity activity;

  private final String deviceId;

  private final String deviceUuid;

  private DisbindWithIdsAction(DeviceActivity activity, String deviceId, String deviceUuid) {
    this.activity = activity;
    this.deviceId = deviceId;
    this.deviceUuid = deviceUuid;
  }

  public static Action1<DeviceDisbindResponse> create(DeviceActivity activity, String deviceId,
      String deviceUuid) {
    return new DisbindWithIdsAction(activity, deviceId, deviceUuid);
  }

  @Override public void call(DeviceDisbindResponse p1) {
    DeviceActivity.postDisbindEvents(activity, deviceId, deviceUuid, p1);
  }
}
