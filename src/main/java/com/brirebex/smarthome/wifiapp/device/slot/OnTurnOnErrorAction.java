/*
 * Error callback for a turn-on request: it casts the Rx error to Throwable, hides the loading
 * indicator on the presenter's slot view, then shows the failure.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import rx.functions.Action1;

final class OnTurnOnErrorAction implements Action1 {
  private final SlotPresenter presenter;

  private OnTurnOnErrorAction(SlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SlotPresenter presenter) {
    return new OnTurnOnErrorAction(presenter);
  }

  @Override
  public void call(Object object) {
    Throwable throwable = (Throwable) object;
    presenter.slotView.hideLoading();
    presenter.slotView.showTurnOnFailure(throwable);
  }
}
