/*
 * An Rx error callback with a private constructor, so create is the only way to get one. It holds
 * just the activity and adds no error handling of its own.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

/**
 * Forwards each control error, with the captured activity, to DeviceActivity.onRestartError.
 */
final class ControlFailureAction implements Action1<Throwable> {
  private final DeviceActivity activity;

  private ControlFailureAction(DeviceActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(DeviceActivity activity) {
    return new ControlFailureAction(activity);
  }

  @Override public void call(Throwable p1) {
    DeviceActivity.onRestartError(activity, p1);
  }
}
