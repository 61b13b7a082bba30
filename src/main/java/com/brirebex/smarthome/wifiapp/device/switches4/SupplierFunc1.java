/*
 * Single shared Func0 that returns Switches4Presenter.power2OnCommand() on every call; it holds no
 * state.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import rx.functions.Func0;

final class SupplierFunc1 implements Func0 {
  private static final SupplierFunc1 INSTANCE = new SupplierFunc1();

  private SupplierFunc1() {}

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return Switches4Presenter.power2OnCommand();
  }
}
