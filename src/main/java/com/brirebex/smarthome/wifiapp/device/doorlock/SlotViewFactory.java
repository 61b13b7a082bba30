/*
 * Supplies the door-lock view for injection from SlotModule.getView, which returns the holder's
 * presenter field. A null view is rejected with a NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import dagger.internal.Factory;

public final class SlotViewFactory implements Factory<DoorLockFunctions.DoorLockView> {
  private final SlotModule module;

  public SlotViewFactory(SlotModule module) {
    // The assert is skipped when assertions are disabled, so a null module would then fail only on
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override public DoorLockFunctions.DoorLockView get() {  
    DoorLockFunctions.DoorLockView provided = module.getView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DoorLockFunctions.DoorLockView> create(SlotModule module) {
    return new SlotViewFactory(module);
  }
}
