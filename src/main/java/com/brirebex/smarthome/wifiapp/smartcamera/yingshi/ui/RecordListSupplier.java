/*
 * A ThrowingSupplier bound to one YsSetFragment; get() obtains its value from
 * YsSetFragment.loadRecordList for that fragment and passes any exception on unchanged.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

final class RecordListSupplier implements YsSetFragment.ThrowingSupplier {
  private final YsSetFragment owner;

  private RecordListSupplier(YsSetFragment owner) {
    this.owner = owner;
  }

  public static YsSetFragment.ThrowingSupplier of(YsSetFragment owner) {
    return new RecordListSupplier(owner);
  }

  @Override
  public Object get() throws Exception {
    return YsSetFragment.loadRecordList(owner);
  }
}
