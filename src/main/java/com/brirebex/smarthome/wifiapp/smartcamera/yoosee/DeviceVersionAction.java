package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Each instance keeps its code and forwards every Intent it receives, plus that code, to
 * YooseeSettingEvents.putType.
 */
final class DeviceVersionAction implements Action1 {
  private final int code;

  private DeviceVersionAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new DeviceVersionAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putType(code, (Intent) value);
  }
}
