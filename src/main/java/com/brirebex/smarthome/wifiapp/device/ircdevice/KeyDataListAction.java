/*
 * Forwards each emitted item, untyped, to IrcDevPresenter.onKeyListResult, along with the
 * presenter and the GetVirDevKeyDataListRequest captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListRequest;

import rx.functions.Action1;

final class KeyDataListAction implements Action1 {
  private final IrcDevPresenter presenter;
  private final GetVirDevKeyDataListRequest request;

  private KeyDataListAction(IrcDevPresenter presenter, GetVirDevKeyDataListRequest request) {
    this.presenter = presenter;
    this.request = request;
  }

  @Override
  public void call(Object p1) {
    // No cast is applied here, so an item of any type reaches the presenter unchanged.
    IrcDevPresenter.onKeyListResult(presenter, request, p1);
  }

  public static Action1 create(IrcDevPresenter presenter, GetVirDevKeyDataListRequest request) {
    return new KeyDataListAction(presenter, request);
  }
}
