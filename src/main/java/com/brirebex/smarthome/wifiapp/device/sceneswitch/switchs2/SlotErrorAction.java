/*
 * Rx error callback for the scene-binding request; it passes any failure straight to the
 * presenter's slot view through showFailure.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import rx.functions.Action1;

final class SlotErrorAction implements Action1<Throwable> {
  private final SlotPresenter presenter;

  private SlotErrorAction(SlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(SlotPresenter presenter) {
    return new SlotErrorAction(presenter);
  }

  @Override
  public void call(Throwable throwable) {
    // Reads the presenter's package-private slotView, which its constructor sets to the same view
    // it passes to the base presenter.
    presenter.slotView.showFailure(throwable);
  }
}
