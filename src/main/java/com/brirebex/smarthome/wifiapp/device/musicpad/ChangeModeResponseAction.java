/*
 * Single shared callback for change-mode responses, passed by MusicPadPresenter2.changeMode. It
 * reads isSuccess and leaves the view unchanged on success and failure alike; a null response
 * throws NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ChangeModeResponseAction implements Action1<DeviceControlResponse> {
  private static final ChangeModeResponseAction INSTANCE = new ChangeModeResponseAction();

  private ChangeModeResponseAction() {
  }

  public static Action1<DeviceControlResponse> instance() {
    return INSTANCE;
  }

  @Override
  public void call(DeviceControlResponse it) {
    if (it.isSuccess()) {

    } else {

    }
  }
}
