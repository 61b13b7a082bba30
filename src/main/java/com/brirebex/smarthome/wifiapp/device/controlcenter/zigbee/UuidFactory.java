/*
 * Dagger factory that returns the module's uuid on each get call. A null uuid throws
 * NullPointerException, so the module's deviceKey must be non-null.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

public final class UuidFactory implements dagger.internal.Factory<String> {
  private final ControlCenterZigbeeModule module;

  public UuidFactory(ControlCenterZigbeeModule module) {
    assert module != null;
    this.module = module;
  }

  public String get() {
    String provided = module.provideUuid();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<String> create(ControlCenterZigbeeModule module) {
    return new UuidFactory(module);
  }
}
