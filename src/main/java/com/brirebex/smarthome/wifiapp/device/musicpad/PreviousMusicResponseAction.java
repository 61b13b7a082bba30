/*
 * Single shared success callback for previousMusic. It reads isSuccess on the response but changes
 * nothing either way, and a null response throws NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class PreviousMusicResponseAction implements Action1<DeviceControlResponse> {
  private static final PreviousMusicResponseAction INSTANCE = new PreviousMusicResponseAction();

  private PreviousMusicResponseAction() {
  }

  public static Action1<DeviceControlResponse> instance() {
      return INSTANCE;
  }
  @Override
  public void call(DeviceControlResponse it) {
    if (it.isSuccess()) {}
  }
}
