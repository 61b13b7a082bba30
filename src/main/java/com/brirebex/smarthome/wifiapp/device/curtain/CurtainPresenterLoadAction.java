/*
 * Adapts CurtainPresenter.handleLoad to an RxJava Action1 bound to one presenter; call casts each
 * value to DeviceControlResponse, so another type throws ClassCastException, while null passes
 * through to the handler.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class CurtainPresenterLoadAction implements Action1 {
  private final CurtainPresenter presenter;
  
  private CurtainPresenterLoadAction(CurtainPresenter presenter) {
    this.presenter = presenter;
  }
  
  public static Action1 create(CurtainPresenter presenter) {
    return new CurtainPresenterLoadAction(presenter);
  }
  
  @Override
  public void call(Object state) {
    CurtainPresenter.handleLoad(presenter, (DeviceControlResponse) state);
  }
}
