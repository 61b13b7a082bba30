package com.brirebex.smarthome.wifiapp.device.switches3;

import rx.functions.Action1;

/**
 * Error path of the switch-1-on request. hideLoading runs first; a non-Throwable argument fails
 * the cast.
 */
final class SwitchOn1ErrorAction implements Action1{
  private final Switches3Presenter presenter;

  private SwitchOn1ErrorAction(Switches3Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches3Presenter presenter) {
    return new SwitchOn1ErrorAction(presenter);
  }

  @Override
  public void call(Object response) {
      presenter.view22.hideLoading();

      presenter.view22.onSwitch1OnError((Throwable) response);
  }
}
