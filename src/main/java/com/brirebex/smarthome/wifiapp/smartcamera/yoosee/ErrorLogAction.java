package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Forwards the emitted Intent, together with the code given to of(), to YooseeSettingEvents.putType.
 */
final class ErrorLogAction implements Action1 {
  private final int code;

  private ErrorLogAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new ErrorLogAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putType(code, (Intent) value);
  }
}
