/*
 * Wraps a YsPlayCallbackActivity as a parameterless RxJava Action0, built only through create. The
 * reference is final, so every firing targets the one activity given at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action0;

/**
 * Triggers loadPreviousDay on the held activity every time it fires.
 */
final class ActivityRefreshAction implements Action0 {
  private final YsPlayCallbackActivity activity;

  private ActivityRefreshAction (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(YsPlayCallbackActivity activity) {
    return new ActivityRefreshAction(activity);
  }

  @Override public void call() {
    activity.loadPreviousDay();
  }
}
