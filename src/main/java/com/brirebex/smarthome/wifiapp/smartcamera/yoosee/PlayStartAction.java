package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds a fixed code and forwards each emitted value, cast to Intent, to access$4600.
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
    YooseeSettingEvents.access$4600(code, (Intent) value);
  }
}
