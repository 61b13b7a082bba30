/*
 * Error callback for LoginPresenter.login. It hides the progress indicator first, then casts the
 * emitted item to Throwable and hands it to the view's onLoginError.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import rx.functions.Action1;

final class LoginErrorAction implements Action1 {
  private final LoginPresenter presenter;

  private LoginErrorAction(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(LoginPresenter presenter) {
    return new LoginErrorAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.view.hideProgress();

    presenter.view.onLoginError((Throwable) o);
  }
}
