/*
 * A zero-argument RxJava action that finishes the captured ThirdDeviceCallActivity each time it is
 * invoked, so a stream can close that screen.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action0;

final class FinishActivityAction implements Action0 {
  private final ThirdDeviceCallActivity activity;

  private FinishActivityAction(ThirdDeviceCallActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(ThirdDeviceCallActivity activity) {
    return new FinishActivityAction(activity);
  }

  @Override
  public void call() {
    activity.finish();
  }
}
