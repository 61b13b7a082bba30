/*
 * Supplies the device id held by a SensorTempChartPresenterModule as a Dagger Factory, reading it
 * again on each get().
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import dagger.internal.Factory;

public final class ProvideDeviceIdFactory implements Factory<Long> {
  private final SensorTempChartPresenterModule module;

  @Override
  public Long get() {
    return getDeviceId();
  }

  public ProvideDeviceIdFactory(SensorTempChartPresenterModule module) {
    // The module must be non-null; the assert checks only when assertions are enabled, and a null
    // module would otherwise fail with NullPointerException at get().
    assert module != null;
    this.module = module;
  }

  public Long getDeviceId() {
    Long result = module.getDeviceId();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Long> create(SensorTempChartPresenterModule module) {
    return new ProvideDeviceIdFactory(module);
  }

}
