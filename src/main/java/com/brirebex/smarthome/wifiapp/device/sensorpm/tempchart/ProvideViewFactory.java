/*
 * Supplies the presenter's view argument from a SensorTempChartPresenterModule as a Dagger
 * Factory.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory<SensorTempChartContract.View> {
  private final SensorTempChartPresenterModule module;

  @Override
  public SensorTempChartContract.View get() {
    return getView();
  }

  public ProvideViewFactory(SensorTempChartPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public SensorTempChartContract.View getView() {
    // module.getPresenter returns the view the module was constructed with; a module built with a
    // null view makes get() throw NullPointerException.
    SensorTempChartContract.View result = module.getPresenter();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SensorTempChartContract.View> create(SensorTempChartPresenterModule module) {
    return new ProvideViewFactory(module);
  }

}
