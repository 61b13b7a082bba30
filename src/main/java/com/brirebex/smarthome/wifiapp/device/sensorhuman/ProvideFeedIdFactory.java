/*
 * Supplies the feed id for the sensor-human presenter. Each get calls
 * SensorHumanPresenterModule.provideFeedId, which returns a primitive long, and boxes it as a Long
 * for the Provider interface.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import dagger.internal.Factory;

public final class ProvideFeedIdFactory implements Factory<Long> {
  private final SensorHumanPresenterModule module;

  public ProvideFeedIdFactory(SensorHumanPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    Long provided = module.provideFeedId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(SensorHumanPresenterModule module) {
    return new ProvideFeedIdFactory(module);
  }
}
