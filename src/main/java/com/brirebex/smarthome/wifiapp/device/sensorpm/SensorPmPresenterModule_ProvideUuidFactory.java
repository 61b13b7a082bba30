/*
 * Exposes the module's uuid as a Provider<String>, read again on each get().
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import dagger.internal.Factory;

public final class SensorPmPresenterModule_ProvideUuidFactory implements Factory<String> {
  private final SensorPmPresenterModule module;

  public SensorPmPresenterModule_ProvideUuidFactory(SensorPmPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    String provided = module.getUuid();
    // A fragment created with a null uuid fails here when its presenter is first built inside
    // createDataSource.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(SensorPmPresenterModule module) {
    return new SensorPmPresenterModule_ProvideUuidFactory(module);
  }
}
