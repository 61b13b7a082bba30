package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Forwards the bound code and the emitted Intent to YooseeSettingEvents.putValue. A non-Intent value throws
 * ClassCastException.
 */
final class VersionSummaryAction implements Action1 {
  private final int code;

  private VersionSummaryAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new VersionSummaryAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putValue(code, (Intent) value);
  }
}
