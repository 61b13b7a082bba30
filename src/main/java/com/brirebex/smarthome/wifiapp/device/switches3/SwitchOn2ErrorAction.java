package com.brirebex.smarthome.wifiapp.device.switches3;

import rx.functions.Action1;

/**
 * Error path of the switch-2-on request. hideLoading runs first; a non-Throwable argument fails
 * the cast.
 */
final class SwitchOn2ErrorAction implements Action1{
  private final Switches3Presenter presenter;

  private SwitchOn2ErrorAction(Switches3Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches3Presenter presenter) {
    return new SwitchOn2ErrorAction(presenter);
  }

  @Override
  public void call(Object response) {
      presenter.view22.hideLoading();

      presenter.view22.onSwitch2OnError((Throwable) response);
  }
}
