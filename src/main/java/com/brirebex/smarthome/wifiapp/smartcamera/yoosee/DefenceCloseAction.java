package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Passes its fixed code and each emitted Intent to YooseeSettingEvents.putResult. Non-Intent values throw.
 */
final class DefenceCloseAction implements Action1 {
  private final int code;

  private DefenceCloseAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new DefenceCloseAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putResult(code, (Intent) value);
  }
}
