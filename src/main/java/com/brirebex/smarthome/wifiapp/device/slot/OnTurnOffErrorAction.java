/*
 * Error callback for a turn-off request: it casts the Rx error to Throwable, hides the loading
 * indicator on the presenter's slot view, then shows the failure.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import rx.functions.Action1;

final class OnTurnOffErrorAction implements Action1 {
  private final SlotPresenter presenter;

  private OnTurnOffErrorAction(SlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SlotPresenter presenter) {
    return new OnTurnOffErrorAction(presenter);
  }

  @Override
  public void call(Object object) {
    Throwable throwable = (Throwable) object;
    presenter.slotView.hideLoading();
    presenter.slotView.showTurnOffFailure(throwable);
  }
}
