package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds a fixed code and forwards each emitted value, cast to Intent, to YooseeSettingEvents.putResult.
 */
final class PlayStartAction implements Action1 {
  private final int code;

  private PlayStartAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new PlayStartAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putResult(code, (Intent) value);
  }
}
