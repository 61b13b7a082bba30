/*
 * An Rx callback that passes each DeviceControlResponse to IrcDevPresenter.updateStatusCache,
 * together with the presenter and the command fixed at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlAction implements Action1 {
  private final IrcDevPresenter presenter;
  /**
   * Held so that each response is matched with the command that produced it; one instance serves
   * exactly one command.
   */
  private final DeviceControlRequest.Command command;

  private DeviceControlAction(IrcDevPresenter presenter, DeviceControlRequest.Command command) {
    this.presenter = presenter;
    this.command = command;
  }

  @Override
  public void call(Object p1) {
    IrcDevPresenter.updateStatusCache(presenter, command, (DeviceControlResponse) p1);
  }

  public static Action1 create(IrcDevPresenter presenter, DeviceControlRequest.Command command) {
    return new DeviceControlAction(presenter, command);
  }
}
