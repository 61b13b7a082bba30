package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Forwards its bound code and the emitted value, cast to Intent, to YooseeSettingEvents.putResult.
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
    YooseeSettingEvents.putResult(code, (Intent) value);
  }
}
