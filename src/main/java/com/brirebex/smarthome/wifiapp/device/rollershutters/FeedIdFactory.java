/*
 * Dagger factory that asks the module for the feed id on every get, boxing its long into a Long,
 * and throws if that comes back null.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import dagger.internal.Factory;

public final class FeedIdFactory implements Factory<Long> {
  private final RollerShuttersPresenterModule module;

  public FeedIdFactory(RollerShuttersPresenterModule module) {
    // This check runs only with assertions enabled; create passes the module through unchanged.
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    Long feedId = module.getFeedId();
    if (feedId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return feedId;
  }

  public static Factory<Long> create(RollerShuttersPresenterModule module) {
    return new FeedIdFactory(module);
  }
}
