package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Carries a fixed code into access$5000 along with the emitted value cast to Intent.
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
    YooseeSettingEvents.access$5000(code, (Intent) value);
  }
}
