/*
 * RxJava error handler for an open request: it hides loading first, then casts the argument to
 * Throwable and passes it to onOpenFailure.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import rx.functions.Action1;

final class OpenErrorAction implements Action1 {
  private final CurtainPresenter presenter;

  private OpenErrorAction(CurtainPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CurtainPresenter presenter) {
    return new OpenErrorAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    presenter.view5.hideLoading();

    presenter.view5.onOpenFailure((Throwable) throwable);
  }
}
