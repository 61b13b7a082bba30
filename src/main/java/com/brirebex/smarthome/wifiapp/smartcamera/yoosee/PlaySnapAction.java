package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Forwards the emitted Intent and the bound code to YooseeSettingEvents.putState. Any other type throws.
 */
final class PlaySnapAction implements Action1 {
  private final int code;

  private PlaySnapAction(int code) {
    this.code = code;
  }

  public static Action1 of(int code) {
    return new PlaySnapAction(code);
  }

  @Override public void call(Object value) {
    YooseeSettingEvents.putState(code, (Intent) value);
  }
}
