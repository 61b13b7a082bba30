/*
 * Supplies the window's numeric id to Dagger by calling the SlidingWindowPresenterModule's
 * getFeedId on each get call, throwing NullPointerException if it yields null.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import dagger.internal.Factory;

public final class ProvideWindowIdFactory implements Factory<Long> {
  private final SlidingWindowPresenterModule module;

  public ProvideWindowIdFactory(SlidingWindowPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // The id is read from the module again on each call and is not cached.
    Long provided = module.getFeedId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(SlidingWindowPresenterModule module) {
    return new ProvideWindowIdFactory(module);
  }
}
