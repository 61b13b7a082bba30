package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Pairs the code given to of() with each Intent, handing both to YooseeSettingEvents.putState.
 */
final class PlayRecordAction implements Action1 {
  private final int code;

  private PlayRecordAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new PlayRecordAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putState(code, (Intent) value);
  }
}
