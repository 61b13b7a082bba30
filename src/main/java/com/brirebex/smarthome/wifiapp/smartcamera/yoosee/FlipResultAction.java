package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Hands the code given to of() and each emitted Intent to YooseeSettingEvents.putResult.
 */
final class FlipResultAction implements Action1 {
  private final int code;

  private FlipResultAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new FlipResultAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putResult(code, (Intent) value);
  }
}
