/*
 * Error callback for joinNetwork. It casts the item to Throwable and shows it as an error; in the
 * fragment that also resets the screen to idle.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import rx.functions.Action1;

final class JoinErrorHandler implements Action1 {
  private final ControlCenterZigbeePresenter presenter;

  private JoinErrorHandler(ControlCenterZigbeePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(ControlCenterZigbeePresenter presenter) {
    return new JoinErrorHandler(presenter);
  }

  @Override public void call(Object o) {
      Throwable throwable = (Throwable) o;
      // As on success, hideLoading runs before the error is shown.
      presenter.view4.hideLoading();
      presenter.view4.showError(throwable);
  }
}
