/*
 * Supplies the slot device's uuid string to Dagger from SlotPresenterModule.getUuid, read again on
 * each get call.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import dagger.internal.Factory;

public final class ProvideUuidFactory implements Factory<String> {
  private final SlotPresenterModule module;

  public ProvideUuidFactory(SlotPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.getUuid();
    // A null uuid fails here with NullPointerException instead of reaching SlotPresenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(SlotPresenterModule module) {
    return new ProvideUuidFactory(module);
  }
}
