/*
 * A ThrowingSupplier bound to one YsSetFragment whose get() returns YsSetFragment.readValue for
 * it, letting any exception reach the caller, such as SupplierCallable.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

final class ReadValueSupplier implements YsSetFragment.ThrowingSupplier {
  private final YsSetFragment owner;

  private ReadValueSupplier(YsSetFragment owner) {
    this.owner = owner;
  }

  public static YsSetFragment.ThrowingSupplier of(YsSetFragment owner) {
    return new ReadValueSupplier(owner);
  }

  @Override
  public Object get() throws Exception {
    return YsSetFragment.readValue(owner);
  }
}
