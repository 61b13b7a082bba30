/*
 * Routes each Throwable from an Rx error channel to IrcDevPresenter.onLoadDevicesError for the
 * presenter captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class DelVirtualDevErrorAction implements Action1 {
  private final IrcDevPresenter presenter;

  private DelVirtualDevErrorAction(IrcDevPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Object p1) {
    // Any item that is not a Throwable fails the cast before the presenter is called.
    IrcDevPresenter.onLoadDevicesError(presenter, (Throwable) p1);
  }

  public static Action1 create(IrcDevPresenter presenter) {
    return new DelVirtualDevErrorAction(presenter);
  }
}
