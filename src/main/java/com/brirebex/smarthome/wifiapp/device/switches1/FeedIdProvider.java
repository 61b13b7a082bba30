package com.brirebex.smarthome.wifiapp.device.switches1;

/**
 * Supplies the fragment's feedId, which becomes the presenter's deviceId.
 */
public final class FeedIdProvider implements a.a.a_2<Long> {
  private final Switches1Module module;

  public FeedIdProvider(Switches1Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long b() {
    Long feedId = module.getFeedId();
    if (feedId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return feedId;
  }

  public static a.a.a_2<Long> create(Switches1Module module) {
    return new FeedIdProvider(module);
  }
}
