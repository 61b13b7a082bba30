/*
 * Forwards each emitted BaseResponse, with a completion action fixed at creation, to a static
 * ScenePresenter handler, so this action holds no reference to a presenter instance.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action0;
import rx.functions.Action1;

final class BaseResponseAction implements Action1 {
  private final Action0 completeAction;

  private BaseResponseAction(Action0 completeAction) {
    this.completeAction = completeAction;
  }

  public static Action1 create(Action0 completeAction) {
    return new BaseResponseAction(completeAction);
  }

  @Override
  public void call(Object o) {
    ScenePresenter.onBaseResponse(completeAction, (BaseResponse) o);
  }
}
