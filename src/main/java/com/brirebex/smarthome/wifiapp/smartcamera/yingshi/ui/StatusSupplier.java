/*
 * A ThrowingSupplier bound to one YsSetFragment; get() returns YsSetFragment.loadStatus for that
 * fragment and passes on any exception it throws.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

final class StatusSupplier implements YsSetFragment.ThrowingSupplier {
  private final YsSetFragment owner;

  private StatusSupplier(YsSetFragment owner) {
    this.owner = owner;
  }

  public static YsSetFragment.ThrowingSupplier of(YsSetFragment owner) {
    return new StatusSupplier(owner);
  }

  @Override
  public Object get() throws Exception {
    return YsSetFragment.loadStatus(owner);
  }
}
