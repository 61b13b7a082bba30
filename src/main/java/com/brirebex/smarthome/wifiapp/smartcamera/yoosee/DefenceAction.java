package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Keeps a single code and hands it, with each emitted Intent, to YooseeSettingEvents.putResult.
 */
final class DefenceAction implements Action1 {
  private final int code;

  private DefenceAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new DefenceAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putResult(code, (Intent) value);
  }
}
