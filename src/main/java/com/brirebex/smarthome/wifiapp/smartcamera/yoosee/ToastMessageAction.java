package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds a string key, not a code, and passes it with the emitted Intent to YooseeSettingEvents.putTime.
 */
final class ToastMessageAction implements Action1 {
  private final String key;

  private ToastMessageAction(String key) {
    this.key = key;
  }

  public static Action1 of(String key) {
    return new ToastMessageAction(key);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putTime(key, (Intent) value);
  }
}
