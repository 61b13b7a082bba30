/*
 * Handles the reply to an open request. It hides loading, then calls onOpenSuccess when isSuccess
 * holds, and otherwise calls onOpenFailed with code and msg. The fragment turns these into a state
 * change or a toast.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class OpenResponseAction implements Action1 {
  private final Switches1Presenter presenter;

  private OpenResponseAction(Switches1Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches1Presenter presenter) {
    return new OpenResponseAction(presenter);
  }

  @Override
  public void call(Object result) {
    DeviceControlResponse response = (DeviceControlResponse) result;
    presenter.view20.hideLoading();
    if (response.isSuccess()) {
      presenter.view20.onOpenSuccess();
    } else {
      presenter.view20.onOpenFailed(response.code, response.msg);
    }
  }
}
