package com.brirebex.smarthome.wifiapp.device.switches3;

import rx.functions.Action1;

/**
 * Error path of the switch-3-on request. hideLoading runs first; a non-Throwable argument fails
 * the cast.
 */
final class SwitchOn3ErrorAction implements Action1{
  private final Switches3Presenter presenter;

  private SwitchOn3ErrorAction(Switches3Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches3Presenter presenter) {
    return new SwitchOn3ErrorAction(presenter);
  }

  @Override
  public void call(Object response) {
      presenter.view22.hideLoading();

      presenter.view22.onSwitch3OnError((Throwable) response);
  }
}
