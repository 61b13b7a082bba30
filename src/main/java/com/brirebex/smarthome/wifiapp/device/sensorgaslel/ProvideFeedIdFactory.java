/*
 * Supplies the device id from SensorGasLELModule as a Long, calling provideDeviceId afresh on each
 * get. A null result throws NullPointerException instead of being handed to the presenter factory.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import dagger.internal.Factory;

public final class ProvideFeedIdFactory implements Factory<Long> {
  private final SensorGasLELModule module;

  public ProvideFeedIdFactory(SensorGasLELModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    Long provided = module.provideDeviceId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(SensorGasLELModule module) {
    return new ProvideFeedIdFactory(module);
  }
}
