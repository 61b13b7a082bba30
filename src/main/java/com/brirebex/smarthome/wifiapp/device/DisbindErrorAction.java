/*
 * An Rx error callback, built only through create, that keeps one DeviceActivity. It adds no
 * handling of its own beyond one static delegation per unbind error.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

/**
 * Forwards each unbind error, with the captured activity, to DeviceActivity.onDisbindError.
 */
final class DisbindErrorAction implements Action1<Throwable> {
  private final DeviceActivity activity;

  private DisbindErrorAction(DeviceActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(DeviceActivity activity) {
    return new DisbindErrorAction(activity);
  }

  @Override public void call(Throwable p1) {
    DeviceActivity.onDisbindError(activity, p1);
  }
}
