/*
 * Stateless RxJava Func0 kept as one shared instance; each call() fetches a fresh value from
 * CurtainPresenter.getInitialState(), with no caching.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import rx.functions.Func0;

final class CurtainPresenterStateSupplier implements Func0 {
  private static final CurtainPresenterStateSupplier INSTANCE = new CurtainPresenterStateSupplier();
  
  private CurtainPresenterStateSupplier() {}
  
  public static Func0 getInstance() {
    return INSTANCE;
  }
  
  @Override
  public Object call() {
    return CurtainPresenter.getInitialState();
  }
}
