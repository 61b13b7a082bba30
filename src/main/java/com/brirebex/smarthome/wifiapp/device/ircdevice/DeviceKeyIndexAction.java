/*
 * Forwards each emitted List to IrcDevPresenter.onDevicesDeleted, along with the presenter and an
 * int index fixed in create.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Action1;

final class DeviceKeyIndexAction implements Action1 {
  private final IrcDevPresenter presenter;
  /**
   * This value stays constant for the life of the callback, so every emission is reported against
   * the same index.
   */
  private final int index;

  private DeviceKeyIndexAction(IrcDevPresenter presenter, int index) {
    this.presenter = presenter;
    this.index = index;
  }

  @Override
  public void call(Object p1) {
    IrcDevPresenter.onDevicesDeleted(presenter, index, (List) p1);
  }

  public static Action1 create(IrcDevPresenter presenter, int index) {
    return new DeviceKeyIndexAction(presenter, index);
  }
}
