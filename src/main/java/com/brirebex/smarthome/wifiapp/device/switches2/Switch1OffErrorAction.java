package com.brirebex.smarthome.wifiapp.device.switches2;

import rx.functions.Action1;

final class Switch1OffErrorAction implements Action1 {
  private final Switches2Presenter presenter;

  private Switch1OffErrorAction(Switches2Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches2Presenter presenter) {
    return new Switch1OffErrorAction(presenter);
  }

  /**
   * p0 must be a Throwable. hideLoading runs before the error is reported.
   */
  @Override public void call(Object p0) {
    presenter.view21.hideLoading();
    presenter.view21.onSwitch1OffError((Throwable) p0);
  }
}
