/*
 * Handles a failed open request: it casts the error to Throwable, hides the loading indicator, and
 * calls the view's onOpenError, which shows a toast naming the open command.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import rx.functions.Action1;

final class OpenErrorAction implements Action1 {
  private final Switches1Presenter presenter;

  private OpenErrorAction(Switches1Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches1Presenter presenter) {
    return new OpenErrorAction(presenter);
  }

  @Override
  public void call(Object result) {
    Throwable error = (Throwable) result;
    presenter.view20.hideLoading();
    presenter.view20.onOpenError(error);
  }
}
