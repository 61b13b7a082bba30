package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Forwards its bound code and the emitted value, cast to Intent, to access$6100.
 */
final class FlipDoneAction implements Action1 {
  private final int code;

  private FlipDoneAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new FlipDoneAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.access$6100(code, (Intent) value);
  }
}
