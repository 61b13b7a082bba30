/*
 * Exposes the module's device id as a Provider<Long>. get() reads getId() again on each call and
 * boxes the primitive result.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import dagger.internal.Factory;

public final class SensorPmPresenterModule_ProvideIdFactory implements Factory<Long> {
  private final SensorPmPresenterModule module;

  public SensorPmPresenterModule_ProvideIdFactory(SensorPmPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    Long provided = module.getId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(SensorPmPresenterModule module) {
    return new SensorPmPresenterModule_ProvideIdFactory(module);
  }
}
