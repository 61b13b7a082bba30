/*
 * Supplies the slot device's feed id to Dagger by calling SlotPresenterModule.getFeedId on each
 * get call.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import dagger.internal.Factory;

public final class ProvideFeedIdFactory implements Factory<Long> {
  private final SlotPresenterModule module;

  public ProvideFeedIdFactory(SlotPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // The module returns a primitive long, which is boxed here; SlotPresenterFactory unboxes it
    // again for the constructor's long parameter.
    Long provided = module.getFeedId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(SlotPresenterModule module) {
    return new ProvideFeedIdFactory(module);
  }
}
