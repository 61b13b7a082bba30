/*
 * Stateless singleton that casts each error to Throwable and forwards it to
 * BaseAppDevicesPresenter.handleCustomerBindListError.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class CustomerBindErrorAction implements Action1 {
  private static final CustomerBindErrorAction INSTANCE = new CustomerBindErrorAction();

  private CustomerBindErrorAction() {
  }

  @Override
  public void call(Object error) {
    // A non-Throwable argument throws ClassCastException here.
    BaseAppDevicesPresenter.handleCustomerBindListError((Throwable) error);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
