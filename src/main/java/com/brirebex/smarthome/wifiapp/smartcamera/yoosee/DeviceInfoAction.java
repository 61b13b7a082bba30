package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Carries a fixed code into YooseeSettingEvents.putType along with the emitted value cast to Intent.
 */
final class DeviceInfoAction implements Action1 {
  private final int code;

  private DeviceInfoAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new DeviceInfoAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putType(code, (Intent) value);
  }
}
