package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action0;

/**
 * Adapts an Rx Action0 to the activity's openEzvizApp, using the activity given to of().
 */
final class ActivityRunAction implements Action0 {
  private final YsPlayCallbackActivity activity;

  private ActivityRunAction(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action0 of(YsPlayCallbackActivity activity) {
    return new ActivityRunAction(activity);
  }

  @Override public void call() {
    activity.openEzvizApp();
  }
}
