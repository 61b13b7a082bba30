/*
 * Supplies the device name for injection from SlotModule.getName, which returns the module's
 * deviceKey. A null name is rejected with a NullPointerException and never reaches SlotPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import dagger.internal.Factory;

public final class SlotStringFactory implements Factory<String> {
  private final SlotModule module;

  public SlotStringFactory(SlotModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public String get() {  
    String provided = module.getName();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(SlotModule module) {
    return new SlotStringFactory(module);
  }
}
