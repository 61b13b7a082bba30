/*
 * Dagger factory that returns the module's feed id on each get call. provideFeedId returns a
 * primitive long, so the boxed value is non-null.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

public final class FeedIdFactory implements dagger.internal.Factory<Long> {
  private final ControlCenterZigbeeModule module;

  public FeedIdFactory(ControlCenterZigbeeModule module) {
    assert module != null;
    this.module = module;
  }

  public Long get() {
    Long provided = module.provideFeedId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Long> create(ControlCenterZigbeeModule module) {
    return new FeedIdFactory(module);
  }
}
