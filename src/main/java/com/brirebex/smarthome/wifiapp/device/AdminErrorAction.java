package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

/**
 * Forwards each admin lookup error, with the captured activity, to DeviceActivity.onResetAllDataError.
 */
final class AdminErrorAction implements Action1<Throwable> {
  private final DeviceActivity activity;

  private AdminErrorAction(DeviceActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(DeviceActivity activity) {
    return new AdminErrorAction(activity);
  }

  @Override public void call(Throwable p1) {
    DeviceActivity.onResetAllDataError(activity, p1);
  }
}
