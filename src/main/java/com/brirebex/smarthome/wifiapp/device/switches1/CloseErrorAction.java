/*
 * Handles a failed close request: it hides the loading indicator, then casts the error to
 * Throwable and passes it to the view's onCloseError.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import rx.functions.Action1;

final class CloseErrorAction implements Action1 {
  private final Switches1Presenter presenter;

  private CloseErrorAction(Switches1Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches1Presenter presenter) {
    return new CloseErrorAction(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.view20.hideLoading();
    presenter.view20.onCloseError((Throwable) error);
  }
}
