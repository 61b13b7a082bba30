/*
 * An Rx mapping function that passes each DelVirtualDevRequest, along with the captured presenter,
 * to IrcDevPresenter.deleteDevice and emits whatever that call returns.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.DelVirtualDevRequest;

import rx.functions.Func1;

final class DelVirtualDevRequestMapper implements Func1 {
  private final IrcDevPresenter presenter;

  private DelVirtualDevRequestMapper(IrcDevPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Object call(Object p1) {
    // The cast throws ClassCastException for any other item type.
    return IrcDevPresenter.deleteDevice(presenter, (DelVirtualDevRequest) p1);
  }

  public static Func1 create(IrcDevPresenter presenter) {
    return new DelVirtualDevRequestMapper(presenter);
  }
}
