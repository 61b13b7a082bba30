package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Forwards the bound code and each emitted value, cast to Intent, to YooseeSettingEvents.putResult.
 */
final class VoiceResultAction implements Action1 {
  private final int code;

  private VoiceResultAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new VoiceResultAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putResult(code, (Intent) value);
  }
}
