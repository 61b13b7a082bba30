/*
 * An Rx error callback that routes each Throwable to IrcDevPresenter.onAddKeyError for the
 * presenter captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class PresenterErrorAction implements Action1 {
  private final IrcDevPresenter presenter;

  private PresenterErrorAction(IrcDevPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Object t) {
    // An item that is not a Throwable fails the cast before the presenter sees it.
    IrcDevPresenter.onAddKeyError(presenter, (Throwable) t);;
  }

  public static Action1 create(IrcDevPresenter presenter) {
    return new PresenterErrorAction(presenter);
  }
}
