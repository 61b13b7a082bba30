/*
 * An Rx error callback that can only be built through create. It keeps its DeviceActivity for its
 * whole life and does nothing itself beyond one static delegation per error.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

/**
 * Forwards each control error, with the captured activity, to DeviceActivity.onResetError.
 */
final class ControlErrorAction implements Action1<Throwable> {
  private final DeviceActivity activity;

  private ControlErrorAction(DeviceActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(DeviceActivity activity) {
    return new ControlErrorAction(activity);
  }

  @Override public void call(Throwable p1) {
    DeviceActivity.onResetError(activity, p1);
  }
}
