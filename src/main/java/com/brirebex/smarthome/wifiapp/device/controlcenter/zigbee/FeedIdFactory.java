package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

/**
 * Provides the module's feed id, boxed as a Long.
 */
public final class FeedIdFactory implements a.a.a_2 {
  private final ControlCenterZigbeeModule module;

  @Override
  public Object b() {
    return get();
  }

  public FeedIdFactory(ControlCenterZigbeeModule module) {
    assert module != null;
    this.module = module;
  }

  public Long get() {
    Long provided = module.provideFeedId();
    // provideFeedId returns a primitive, so after boxing this check never fails.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.a_2<Long> create(ControlCenterZigbeeModule module) {
    return new FeedIdFactory(module);
  }
}
