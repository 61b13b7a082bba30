package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import dagger.internal.Factory;

/**
 * Supplies the GasView from SensorGASLELModule. Each get asks the module again, and a null view
 * throws NullPointerException instead of being passed on.
 */
public final class ProvideViewFactory implements Factory<SensorGASLELContract.GasView> {
  private final SensorGASLELModule module;

  public ProvideViewFactory(SensorGASLELModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SensorGASLELContract.GasView get() {
    SensorGASLELContract.GasView provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SensorGASLELContract.GasView> create(SensorGASLELModule module) {
    return new ProvideViewFactory(module);
  }
}
