/*
 * Supplies the feed id for the switches3 presenter from Switches3PresenterModule.getFeedId on each
 * get call. That method returns a primitive long, so the boxed value is never null and the null
 * check cannot trigger.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import dagger.internal.Factory;

public final class Switches3FeedIdFactory implements Factory<Long> {
  private final Switches3PresenterModule module;

  public Switches3FeedIdFactory(Switches3PresenterModule module) {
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

  public static Factory<Long> create(Switches3PresenterModule module) {
    return new Switches3FeedIdFactory(module);
  }
}
