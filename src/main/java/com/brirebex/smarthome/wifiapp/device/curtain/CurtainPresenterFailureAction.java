/*
 * Adapts CurtainPresenter.handleFailure to an RxJava Action1 bound to one presenter; call casts
 * its argument to Throwable, so any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import rx.functions.Action1;

final class CurtainPresenterFailureAction implements Action1 {
  private final CurtainPresenter presenter;
  
  private CurtainPresenterFailureAction(CurtainPresenter presenter) {
    this.presenter = presenter;
  }
  
  public static Action1 create(CurtainPresenter presenter) {
    return new CurtainPresenterFailureAction(presenter);
  }
  
  @Override
  public void call(Object throwable) {
    CurtainPresenter.handleFailure(presenter, (Throwable) throwable);
  }
}
