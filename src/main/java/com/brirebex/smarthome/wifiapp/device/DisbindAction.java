package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;

import rx.functions.Action1;

/**
 * Carries the activity captured at creation into DeviceActivity.showDeleteResult along with each unbind
 * response it receives.
 */
final class DisbindAction implements Action1<DeviceDisbindResponse> {
  private final BaseActivity baseActivity;

  private DisbindAction(BaseActivity baseActivity) {
    this.baseActivity = baseActivity;
  }

  public static Action1<DeviceDisbindResponse> create(BaseActivity baseActivity) {
    return new DisbindAction(baseActivity);
  }

  @Override public void call(DeviceDisbindResponse p1) {
    DeviceActivity.showDeleteResult(baseActivity, p1);
  }
}
