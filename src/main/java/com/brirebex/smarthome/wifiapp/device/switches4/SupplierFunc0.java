/*
 * Stateless shared Func0 whose every call returns Switches4Presenter.power1OffCommand();
 * getInstance always yields the same object.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import rx.functions.Func0;

final class SupplierFunc0 implements Func0 {
  private static final SupplierFunc0 INSTANCE = new SupplierFunc0();

  private SupplierFunc0() {}

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return Switches4Presenter.power1OffCommand();
  }
}
