/*
 * Success callback for the version check: it casts the emitted value to CheckAppVersionResponse
 * and forwards it to the presenter's view only when the response reports success, dropping
 * unsuccessful responses silently.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;

import rx.functions.Action1;

/**
 * 成功响应
 */
final class SuccessAction implements Action1 {

  private final UpdatePresenter presenter;

  private SuccessAction(UpdatePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(UpdatePresenter presenter) {
    return new SuccessAction(presenter);
  }

  @Override
  public void call(Object obj) {

    CheckAppVersionResponse response = (CheckAppVersionResponse)obj;
    if (response.isSuccess()) {

      presenter.view.onVersionChecked(response);
    }

  }

}
