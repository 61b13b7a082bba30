package com.brirebex.smarthome.wifiapp.device.switches3;

import rx.functions.Action1;

/**
 * Error path of the switch-3-off request. hideLoading runs first; a non-Throwable argument fails
 * the cast.
 */
final class SwitchOff3ErrorAction implements Action1{
  private final Switches3Presenter presenter;

  private SwitchOff3ErrorAction(Switches3Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches3Presenter presenter) {
    return new SwitchOff3ErrorAction(presenter);
  }

  @Override
  public void call(Object response) {
      presenter.view22.hideLoading();

      presenter.view22.onSwitch3OffError((Throwable) response);
  }
}
