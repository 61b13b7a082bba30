/*
 * Supplies the feed id held by Switches1Module, reading it again on every get.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

public final class FeedIdProvider implements dagger.internal.Factory<Long> {
  private final Switches1Module module;

  public FeedIdProvider(Switches1Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    Long feedId = module.getFeedId();
    // getFeedId returns a primitive long that is boxed here, so this check never throws.
    if (feedId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return feedId;
  }

  public static dagger.internal.Factory<Long> create(Switches1Module module) {
    return new FeedIdProvider(module);
  }
}
