package com.brirebex.smarthome.wifiapp.device.rollershutters;

import rx.functions.Action1;

final class OpenFailureAction implements Action1 {
  private final RollerShuttersPresenter presenter;

  private OpenFailureAction(RollerShuttersPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(RollerShuttersPresenter presenter) {
    return new OpenFailureAction(presenter);
  }

  /**
   * The argument must be a Throwable. hideLoading runs before onOpenFailed, the same as on
   * success.
   */
  @Override public void call(Object o) {
    Throwable throwable = (Throwable) o;
    presenter.view9.hideLoading();
    presenter.view9.onOpenFailed(throwable);
  }
}
