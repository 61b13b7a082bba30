package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds one code and forwards every emitted Intent with it to YooseeSettingEvents.putResult.
 */
final class FlipAction implements Action1 {
  private final int code;

  private FlipAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new FlipAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putResult(code, (Intent) value);
  }
}
