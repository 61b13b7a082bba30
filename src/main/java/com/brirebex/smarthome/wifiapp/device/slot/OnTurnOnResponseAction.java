/*
 * Handles the server reply to a turn-on command. Loading is hidden first in both branches. A
 * successful DeviceControlResponse reports success to the slot view, while any other reply passes
 * its code and msg to the error display.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class OnTurnOnResponseAction implements Action1 {
  private final SlotPresenter presenter;

  private OnTurnOnResponseAction(SlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SlotPresenter presenter) {
    return new OnTurnOnResponseAction(presenter);
  }

  @Override
  public void call(Object object) {
    DeviceControlResponse response = (DeviceControlResponse) object;
    presenter.slotView.hideLoading();
    if (response.isSuccess()) {
        presenter.slotView.onTurnOnSuccess();
    } else {
        presenter.slotView.showTurnOnError(response.code, response.msg);
    }
  }
}
