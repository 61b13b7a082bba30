/*
 * Subscription hook for LoginPresenter.login. When the request is subscribed it calls showProgress
 * on the presenter's view; the result actions later call hideProgress.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import rx.functions.Action0;

final class ShowProgressAction implements Action0 {
  private final LoginPresenter presenter;

  private ShowProgressAction(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(LoginPresenter presenter) {
    return new ShowProgressAction(presenter);
  }

  @Override
  public void call() {
    presenter.view.showProgress();
  }
}
