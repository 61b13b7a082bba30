/*
 * Supplies the device id from a SlotModule for injection and rejects a null value with a
 * NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import dagger.internal.Factory;

public final class SlotIdFactory implements Factory<Long> {
  private final SlotModule module;

  public SlotIdFactory(SlotModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module fails later, in
    // get().
    assert module != null;
    this.module = module;
  }

  @Override public Long get() {  
    Long provided = module.getId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(SlotModule module) {
    return new SlotIdFactory(module);
  }
}
