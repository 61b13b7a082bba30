/*
 * A ThrowingSupplier that captures a YsSetFragment and a boolean flag; get() returns what
 * YsSetFragment.loadFlagValue yields for them, is evaluated again on each call and lets any
 * exception pass through.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

final class FlagValueSupplier implements YsSetFragment.ThrowingSupplier {
  private final YsSetFragment owner;

  private final boolean flag;

  private FlagValueSupplier(YsSetFragment owner, boolean flag) {
    this.owner = owner;
    this.flag = flag;
  }

  public static YsSetFragment.ThrowingSupplier of(YsSetFragment owner, boolean flag) {
    return new FlagValueSupplier(owner, flag);
  }

  @Override
  public Object get() throws Exception {
    return YsSetFragment.loadFlagValue(owner, flag);
  }
}
