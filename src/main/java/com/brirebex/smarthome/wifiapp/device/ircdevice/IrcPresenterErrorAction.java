/*
 * Error callback shared by presenter subscriptions: every throwable becomes a showError call on
 * the presenter's view with the code "-1" and the throwable's message, which may be null.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class IrcPresenterErrorAction implements Action1<Throwable> {
  private final IrcDevPresenter presenter;

  private IrcPresenterErrorAction(IrcDevPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(IrcDevPresenter presenter) {
    return new IrcPresenterErrorAction(presenter);
  }

  @Override public void call(Throwable throwable) {
    presenter.view.showError("-1", throwable.getMessage());
  }
}
