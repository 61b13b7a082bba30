package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import dagger.internal.Factory;

/**
 * Supplies the GasView from SensorGasLELModule. Each get asks the module again, and a null view
 * throws NullPointerException instead of being passed on.
 */
public final class ProvideViewFactory implements Factory<SensorGasLELContract.GasView> {
  private final SensorGasLELModule module;

  public ProvideViewFactory(SensorGasLELModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SensorGasLELContract.GasView get() {
    SensorGasLELContract.GasView provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SensorGasLELContract.GasView> create(SensorGasLELModule module) {
    return new ProvideViewFactory(module);
  }
}
