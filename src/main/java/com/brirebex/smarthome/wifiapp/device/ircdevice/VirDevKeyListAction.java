/*
 * Delivers each emitted List to IrcDevPresenter.onDevicesLoaded for the presenter captured in
 * create, connecting a device-list subscription to the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Action1;

final class VirDevKeyListAction implements Action1 {
  private final IrcDevPresenter presenter;

  private VirDevKeyListAction(IrcDevPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Object p1) {
    IrcDevPresenter.onDevicesLoaded(presenter, (List) p1);
  }

  public static Action1 create(IrcDevPresenter presenter) {
    return new VirDevKeyListAction(presenter);
  }
}
