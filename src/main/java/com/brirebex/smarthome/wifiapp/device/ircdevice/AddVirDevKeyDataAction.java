/*
 * Adapts an RxJava one-argument callback to IrcDevPresenter.onAddKeyResult, so the add-key
 * response is handled together with the presenter, Action2 and request that were captured when the
 * callback was built.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataResponse;

import rx.functions.Action1;
import rx.functions.Action2;

final class AddVirDevKeyDataAction implements Action1 {
  private final IrcDevPresenter presenter;
  private final Action2 action;
  private final AddVirDevKeyDataRequest request;

  private AddVirDevKeyDataAction(IrcDevPresenter presenter, Action2 action, AddVirDevKeyDataRequest request) {
    this.presenter = presenter;
    this.action = action;
    this.request = request;
  }

  @Override
  public void call(Object p1) {
    // The cast throws ClassCastException if the emitted item is not an AddVirDevKeyDataResponse,
    // while a null item passes through the cast unchanged.
    IrcDevPresenter.onAddKeyResult(presenter, action, request, (AddVirDevKeyDataResponse) p1);
  }

  public static Action1 create(IrcDevPresenter presenter, Action2 action, AddVirDevKeyDataRequest request) {
    return new AddVirDevKeyDataAction(presenter, action, request);
  }
}
