/*
 * Supplies the view held by a SensorPmChartPresenterModule as a Dagger Factory, reading the module
 * on each get().
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import dagger.internal.Factory;

public final class ViewFactory implements Factory<SensorPmChartContract.View2> {
  private final SensorPmChartPresenterModule module;

  public ViewFactory(SensorPmChartPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SensorPmChartContract.View2 get() {
    SensorPmChartContract.View2 provided = module.getView();
    // A null view is rejected here, so SensorPmChartPresenter is never constructed with a null
    // view through this factory.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart.SensorPmChartContract.View2> create(SensorPmChartPresenterModule module) {
    return new ViewFactory(module);
  }
}
