package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Carries code, key and flag together. The constructor takes key before flag, matching the
 * argument order of YooseeSettingEvents.putNpcSettings.
 */
final class DefenceResultAction implements Action1 {
  private final int code;

  private final int flag;

  private final String key;

  private DefenceResultAction(int code, String key, int flag) {
    this.code = code;
    this.key = key;
    this.flag = flag;
  }

  public static Action1 of(int code, String key, int flag) {
    return new DefenceResultAction(code, key, flag);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putNpcSettings(code, key, flag, (Intent) value);
  }
}
