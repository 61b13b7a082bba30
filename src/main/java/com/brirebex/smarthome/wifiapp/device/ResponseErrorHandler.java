/*
 * Forwards each Throwable from an Rx stream to handleResponseError on the DeviceActivity given to
 * create, keeping no other state.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class ResponseErrorHandler implements Action1<Throwable> {
  private final DeviceActivity owner;

  private ResponseErrorHandler(DeviceActivity owner) {
    this.owner = owner;
  }

  public static Action1<Throwable> create(DeviceActivity owner) {
    return new ResponseErrorHandler(owner);
  }

  @Override
  public void call(Throwable e) {
    owner.handleResponseError(e);
  }
}
