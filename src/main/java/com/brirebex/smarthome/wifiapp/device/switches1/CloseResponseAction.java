/*
 * Handles the reply to a close request. It hides the loading indicator first, then calls
 * onCloseSuccess when isSuccess holds, and otherwise calls onCloseFailed with the response's code
 * and msg.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class CloseResponseAction implements Action1 {
  private final Switches1Presenter presenter;

  private CloseResponseAction(Switches1Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches1Presenter presenter) {
    return new CloseResponseAction(presenter);
  }

  @Override
  public void call(Object result) {
    presenter.view20.hideLoading();
    // The cast expects sendControl to deliver a DeviceControlResponse.
    DeviceControlResponse response = (DeviceControlResponse) result;
    if (response.isSuccess()) {
      presenter.view20.onCloseSuccess();
    } else {
      presenter.view20.onCloseFailed(response.code, response.msg);
    }
  }
}
