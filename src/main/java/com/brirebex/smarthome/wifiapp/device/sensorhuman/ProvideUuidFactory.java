/*
 * Supplies the uuid string to SensorHumanPresenterFactory by calling provideUuid on the module for
 * each get. A null uuid throws NullPointerException here, so the presenter is never built with
 * one.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import dagger.internal.Factory;

public final class ProvideUuidFactory implements Factory<String> {
  private final SensorHumanPresenterModule module;

  public ProvideUuidFactory(SensorHumanPresenterModule module) {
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

  public static Factory<String> create(SensorHumanPresenterModule module) {
    return new ProvideUuidFactory(module);
  }
}
