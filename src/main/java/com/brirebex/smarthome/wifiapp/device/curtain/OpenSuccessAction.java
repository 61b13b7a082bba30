/*
 * RxJava result handler for an open request. It hides loading, then calls onOpenSuccess when the
 * response reports success, or showOpening with the response code and message otherwise.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class OpenSuccessAction implements Action1 {
  private final CurtainPresenter presenter;

  private OpenSuccessAction(CurtainPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CurtainPresenter presenter) {
    return new OpenSuccessAction(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.view5.hideLoading();

    DeviceControlResponse result = (DeviceControlResponse) response;
    if (result.isSuccess())
      presenter.view5.onOpenSuccess();
    else
      presenter.view5.showOpening(result.code, result.msg);
  }
}
