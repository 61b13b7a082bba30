/*
 * Adapts a YsSetFragment.ThrowingSupplier to java.util.concurrent.Callable: call() simply returns
 * supplier.get() and passes any exception through, so suppliers such as StatusSupplier can run
 * wherever a Callable is accepted.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import java.util.concurrent.Callable;

final class SupplierCallable implements Callable {
  private final YsSetFragment.ThrowingSupplier supplier;

  private SupplierCallable(YsSetFragment.ThrowingSupplier supplier) {
    this.supplier = supplier;
  }

  public static Callable of(YsSetFragment.ThrowingSupplier supplier) {
    return new SupplierCallable(supplier);
  }

  @Override
  public Object call() throws Exception {
    return supplier.get();
  }
}
