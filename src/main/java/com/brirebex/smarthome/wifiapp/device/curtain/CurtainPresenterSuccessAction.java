/*
 * Adapts CurtainPresenter.handleSuccess to an RxJava Action1 bound to one presenter; call casts
 * each value to DeviceControlResponse, so a value of another type throws ClassCastException before
 * the handler runs.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class CurtainPresenterSuccessAction implements Action1 {
  private final CurtainPresenter presenter;
  
  private CurtainPresenterSuccessAction(CurtainPresenter presenter) {
    this.presenter = presenter;
  }
  
  public static Action1 create(CurtainPresenter presenter) {
    return new CurtainPresenterSuccessAction(presenter);
  }
  
  @Override
  public void call(Object state) {
    CurtainPresenter.handleSuccess(presenter, (DeviceControlResponse) state);
  }
}
