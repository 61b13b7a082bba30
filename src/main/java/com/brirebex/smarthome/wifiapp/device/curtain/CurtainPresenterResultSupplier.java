/*
 * Stateless RxJava Func0 kept as one shared instance; each call() asks
 * CurtainPresenter.getResult() again, so nothing is cached here.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import rx.functions.Func0;

final class CurtainPresenterResultSupplier implements Func0 {
  private static final CurtainPresenterResultSupplier INSTANCE = new CurtainPresenterResultSupplier();
  
  private CurtainPresenterResultSupplier() {}
  
  public static Func0 getInstance() {
    return INSTANCE;
  }
  
  @Override
  public Object call() {
    return CurtainPresenter.getResult();
  }
}
