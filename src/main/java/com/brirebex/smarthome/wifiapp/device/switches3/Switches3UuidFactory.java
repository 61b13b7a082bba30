/*
 * Supplies the device key string for the switches3 presenter from Switches3PresenterModule.getUuid
 * on each get call. A null key becomes a NullPointerException while the presenter is being built.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import dagger.internal.Factory;

public final class Switches3UuidFactory implements Factory<String> {
  private final Switches3PresenterModule module;

  public Switches3UuidFactory(Switches3PresenterModule module) {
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

  public static Factory<String> create(Switches3PresenterModule module) {
    return new Switches3UuidFactory(module);
  }
}
