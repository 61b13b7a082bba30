/*
 * A ThrowingSupplier bound to one YsSetFragment; get() delegates to YsSetFragment.loadCachedValue
 * for that fragment and lets any exception it throws pass up to the caller.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

final class CachedValueSupplier implements YsSetFragment.ThrowingSupplier {
  private final YsSetFragment owner;

  private CachedValueSupplier(YsSetFragment owner) {
    this.owner = owner;
  }

  public static YsSetFragment.ThrowingSupplier of(YsSetFragment owner) {
    return new CachedValueSupplier(owner);
  }

  @Override
  public Object get() throws Exception {
    return YsSetFragment.loadCachedValue(owner);
  }
}
