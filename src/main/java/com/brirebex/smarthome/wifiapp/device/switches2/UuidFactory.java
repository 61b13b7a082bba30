/*
 * Supplies the device uuid string for the switches2 presenter from
 * Switches2PresenterModule.getUuid on every get call. A null uuid becomes a NullPointerException
 * at the moment the presenter is being built.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import dagger.internal.Factory;

public final class UuidFactory implements Factory<String> {
  private final Switches2PresenterModule module;

  public UuidFactory(Switches2PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.getUuid();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(Switches2PresenterModule module) {
    return new UuidFactory(module);
  }
}
