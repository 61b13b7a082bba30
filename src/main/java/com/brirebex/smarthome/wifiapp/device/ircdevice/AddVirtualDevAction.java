/*
 * Carries a presenter, an add-device request and a follow-up Action1 into an RxJava callback,
 * handing each emitted AddVirtualDevResponse to IrcDevPresenter.onAddDeviceResult.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;

import rx.functions.Action1;

final class AddVirtualDevAction implements Action1 {
  private final IrcDevPresenter presenter;
  private final AddVirtualDevRequest request;
  private final Action1 action;

  private AddVirtualDevAction(IrcDevPresenter presenter, AddVirtualDevRequest request, Action1 action) {
    this.presenter = presenter;
    this.request = request;
    this.action = action;
  }

  @Override
  public void call(Object p1) {
    // Each emission makes one call, and the same captured request and action are reused if the
    // stream emits more than once.
    IrcDevPresenter.onAddDeviceResult(presenter, request, action, (AddVirtualDevResponse) p1);
  }

  public static Action1 create(IrcDevPresenter presenter, AddVirtualDevRequest request, Action1 action) {
    return new AddVirtualDevAction(presenter, request, action);
  }
}
