package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Keeps one code per instance and passes it with the cast Intent to YooseeSettingEvents.putState.
 */
final class PlayStopAction implements Action1 {
  private final int code;

  private PlayStopAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new PlayStopAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putState(code, (Intent) value);
  }
}
