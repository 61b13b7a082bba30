/*
 * Provider of the device key, read from SwitchS2Module on each get.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import dagger.internal.Factory;

public final class SwitchS2Module_ProvideUuidFactory implements Factory<String> {
  private final SwitchS2Module module;

  public SwitchS2Module_ProvideUuidFactory(SwitchS2Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String uuid = module.getUuid();
    // A null key, such as one passed as null to newInstance, fails here at injection time.
    if (uuid == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return uuid;
  }

  public static Factory<String> create(SwitchS2Module module) {
    return new SwitchS2Module_ProvideUuidFactory(module);
  }
}
