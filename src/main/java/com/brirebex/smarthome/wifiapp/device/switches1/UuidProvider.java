/*
 * Supplies the device uuid held by Switches1Module on every get, and throws NullPointerException
 * when the module holds null.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

public final class UuidProvider implements dagger.internal.Factory<String> {
  private final Switches1Module module;

  public UuidProvider(Switches1Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String uuid = module.getUuid();
    if (uuid == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return uuid;
  }

  public static dagger.internal.Factory<String> create(Switches1Module module) {
    return new UuidProvider(module);
  }
}
