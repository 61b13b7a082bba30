/*
 * Passes each emitted CharSequence to the activity's onVerifyCodeEntered.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class TitleAction implements Action1 {
  private final YsPlayCallbackActivity activity;

  private TitleAction (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(YsPlayCallbackActivity activity) {
    return new TitleAction(activity);
  }

  @Override public void call(final Object o) {
    // A value that is not a CharSequence throws ClassCastException before the activity is reached.
    activity.onVerifyCodeEntered((CharSequence) o);
  }
}
