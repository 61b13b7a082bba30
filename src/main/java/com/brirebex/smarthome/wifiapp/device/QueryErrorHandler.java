/*
 * Forwards each Throwable from an Rx stream to handleQueryError on the DeviceActivity given to
 * create, keeping no other state.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class QueryErrorHandler implements Action1<Throwable> {
  private final DeviceActivity owner;

  private QueryErrorHandler(DeviceActivity owner) {
    this.owner = owner;
  }

  public static Action1<Throwable> create(DeviceActivity owner) {
    return new QueryErrorHandler(owner);
  }

  @Override
  public void call(Throwable e) {
    owner.handleQueryError(e);
  }
}
