/*
 * Handles the reply to the request sent by Switches3Presenter.switchOn1. It casts the reply to
 * DeviceControlResponse, then reports either success or the server's code and message through the
 * presenter's view22.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * hideLoading runs on every response, before the outcome is reported.
 */
final class SwitchOn1ResponseAction implements Action1{
  private final Switches3Presenter presenter;

  private SwitchOn1ResponseAction(Switches3Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches3Presenter presenter) {
    return new SwitchOn1ResponseAction(presenter);
  }

  @Override
  public void call(Object response) {
      presenter.view22.hideLoading();

      // A reply of any other type fails this cast after loading is already hidden.
      DeviceControlResponse deviceControlResponse = ((DeviceControlResponse) response);
      if (deviceControlResponse.isSuccess()) {
          presenter.view22.onSwitch1OnSuccess();
      } else {
          // code and msg are passed on as received, with no checks.
          presenter.view22.onSwitch1OnFailure(deviceControlResponse.code, deviceControlResponse.msg);
      }
  }
}
