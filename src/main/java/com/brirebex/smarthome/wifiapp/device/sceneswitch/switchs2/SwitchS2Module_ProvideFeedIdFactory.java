/*
 * Provider of the device id, read from SwitchS2Module on each get.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import dagger.internal.Factory;

public final class SwitchS2Module_ProvideFeedIdFactory implements Factory<Long> {
  private final SwitchS2Module module;

  public SwitchS2Module_ProvideFeedIdFactory(SwitchS2Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // The primitive long from the module is autoboxed, so this value is never null and the check
    // below never throws.
    Long feedId = module.getFeedId();
    if (feedId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return feedId;
  }

  public static Factory<Long> create(SwitchS2Module module) {
    return new SwitchS2Module_ProvideFeedIdFactory(module);
  }
}
