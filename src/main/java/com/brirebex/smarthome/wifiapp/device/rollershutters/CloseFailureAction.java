package com.brirebex.smarthome.wifiapp.device.rollershutters;

import rx.functions.Action1;

final class CloseFailureAction implements Action1 {
  private final RollerShuttersPresenter presenter;

  private CloseFailureAction(RollerShuttersPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(RollerShuttersPresenter presenter) {
    return new CloseFailureAction(presenter);
  }

  /**
   * The argument must be a Throwable. hideLoading runs before onCloseFailed, the same as on
   * success.
   */
  @Override public void call(Object o) {
    Throwable throwable = (Throwable) o;
    presenter.view9.hideLoading();
    presenter.view9.onCloseFailed(throwable);
  }
}
