/*
 * Exposes the device key from a SensorTempChartPresenterModule as a Dagger Factory for the
 * presenter's String argument.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import dagger.internal.Factory;

public final class ProvideDeviceKeyFactory implements Factory<String> {
  private final SensorTempChartPresenterModule module;

  @Override
  public String get() {
    return getDeviceKey();
  }

  public ProvideDeviceKeyFactory(SensorTempChartPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public String getDeviceKey() {
    // The key is a reference that can be null; a module built with a null key makes every get()
    // throw NullPointerException instead of passing null on.
    String result = module.getDeviceKey();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<String> create(SensorTempChartPresenterModule module) {
    return new ProvideDeviceKeyFactory(module);
  }

}
