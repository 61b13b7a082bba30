/*
 * Supplies the uuid string from SensorGasLELModule, asking provideUuid again on each get. A null
 * uuid throws NullPointerException, so no presenter is built with one.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import dagger.internal.Factory;

public final class ProvideUuidFactory implements Factory<String> {
  private final SensorGasLELModule module;

  public ProvideUuidFactory(SensorGasLELModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.provideUuid();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(SensorGasLELModule module) {
    return new ProvideUuidFactory(module);
  }
}
