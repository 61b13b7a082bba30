package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Each instance holds one code and passes it with the emitted Intent to YooseeSettingEvents.putResult.
 */
final class DefenceOpenAction implements Action1 {
  private final int code;

  private DefenceOpenAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new DefenceOpenAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putResult(code, (Intent) value);
  }
}
