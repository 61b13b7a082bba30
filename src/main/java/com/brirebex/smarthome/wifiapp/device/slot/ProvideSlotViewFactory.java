/*
 * Supplies the View2 that SlotPresenter reports to, taken from SlotPresenterModule on each get
 * call. A null view becomes a NullPointerException before any presenter is built.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import dagger.internal.Factory;

public final class ProvideSlotViewFactory implements Factory<SlotContract.View2> {
  private final SlotPresenterModule module;

  public ProvideSlotViewFactory(SlotPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SlotContract.View2 get() {
    SlotContract.View2 provided = module.getView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Factory method that DaggerSlotComponent uses when wiring.
   */
  public static Factory<SlotContract.View2> create(SlotPresenterModule module) {
    return new ProvideSlotViewFactory(module);
  }
}
