/*
 * An Rx error callback that routes each Throwable to IrcDevPresenter.onKeyListError for the
 * captured presenter; it is the key-list counterpart to the add-key error callback.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class PresenterErrorHandler implements Action1 {
  private final IrcDevPresenter presenter;

  private PresenterErrorHandler(IrcDevPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Object t) {
    IrcDevPresenter.onKeyListError(presenter, (Throwable) t);;
  }

  public static Action1 create(IrcDevPresenter presenter) {
    return new PresenterErrorHandler(presenter);
  }
}
