/*
 * Supplies the device id from a SlotPresenterModule as a Dagger Long provider. The value is read
 * from the module on every get, and a null value throws NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

import dagger.internal.Factory;

public final class FeedIdFactory implements Factory<Long> {
  private final SlotPresenterModule module;

  public FeedIdFactory(SlotPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    Long feedId = module.provideFeedId();
    if (feedId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return feedId;
  }

  /**
   * Static form of the constructor, matching how the other factories in this package are created.
   */
  public static Factory<Long> create(SlotPresenterModule module) {
    return new FeedIdFactory(module);
  }
}
