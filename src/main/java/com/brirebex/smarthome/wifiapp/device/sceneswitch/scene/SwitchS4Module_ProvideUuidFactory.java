/*
 * Supplies the device uuid to the presenter factory, asking the module again on each get call.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import dagger.internal.Factory;

public final class SwitchS4Module_ProvideUuidFactory implements Factory<String> {
  private final SwitchS4Module module;

  public SwitchS4Module_ProvideUuidFactory(SwitchS4Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String uuid = module.provideUuid();
    // A null uuid from the module fails here with NullPointerException instead of reaching the
    // presenter constructor.
    if (uuid == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return uuid;
  }

  public static Factory<String> create(SwitchS4Module module) {
    return new SwitchS4Module_ProvideUuidFactory(module);
  }
}
