/*
 * Forwards each Throwable from an Rx stream to handleAdminError on the DeviceActivity given to
 * create, keeping no other state.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class AdminErrorHandler implements Action1<Throwable> {
  private final DeviceActivity owner;

  private AdminErrorHandler(DeviceActivity owner) {
    this.owner = owner;
  }

  public static Action1<Throwable> create(DeviceActivity owner) {
    return new AdminErrorHandler(owner);
  }

  @Override
  public void call(Throwable e) {
    owner.handleAdminError(e);
  }
}
