/*
 * Supplies the device key from SlotPresenterModule as a String provider. Each get reads the module
 * again and throws NullPointerException on null; for example, a module built with a null key fails
 * on the first get, not when it is constructed.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

import dagger.internal.Factory;

public final class UuidFactory implements Factory<String> {
  private final SlotPresenterModule module;

  public UuidFactory(SlotPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String uuid = module.provideUuid();
    if (uuid == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return uuid;
  }

  public static Factory<String> create(SlotPresenterModule module) {
    return new UuidFactory(module);
  }
}
