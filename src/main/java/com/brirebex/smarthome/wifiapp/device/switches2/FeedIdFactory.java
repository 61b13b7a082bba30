/*
 * Supplies the device feed id for the switches2 presenter by reading
 * Switches2PresenterModule.getFeedId on every get call. A null result becomes a
 * NullPointerException with a message instead of being passed on.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import dagger.internal.Factory;

public final class FeedIdFactory implements Factory<Long> {
  private final Switches2PresenterModule module;

  public FeedIdFactory(Switches2PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    Long provided = module.getFeedId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(Switches2PresenterModule module) {
    return new FeedIdFactory(module);
  }
}
