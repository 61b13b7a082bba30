/*
 * Hands each emitted View to the activity's bindLoadingView, adapting that method to an RxJava
 * Action1.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.view.View;

import rx.functions.Action1;

final class ViewAction implements Action1 {
  private final YsPlayCallbackActivity activity;

  private ViewAction (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(YsPlayCallbackActivity activity) {
    return new ViewAction(activity);
  }

  @Override public void call(final Object o) {
    // Any other type of value throws ClassCastException at the cast.
    activity.bindLoadingView((View) o);
  }
}
