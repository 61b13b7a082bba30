/*
 * Handles the server reply to a turn-off command. Loading is hidden first in both branches. A
 * successful DeviceControlResponse reports success to the slot view, while any other reply passes
 * its code and msg to the error display.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class OnTurnOffResponseAction implements Action1 {
  private final SlotPresenter presenter;

  private OnTurnOffResponseAction(SlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SlotPresenter presenter) {
    return new OnTurnOffResponseAction(presenter);
  }

  @Override
  public void call(Object object) {
    DeviceControlResponse response = (DeviceControlResponse) object;
    presenter.slotView.hideLoading();
    if (response.isSuccess()) {
        presenter.slotView.onTurnOffSuccess();
    } else {
        presenter.slotView.showTurnOffError(response.code, response.msg);
    }
  }
}
