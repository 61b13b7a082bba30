/*
 * Exposes the module's view as a Provider<SensorPmContract.View2>. In this package the view is the
 * SensorPmFragment that built the module.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import dagger.internal.Factory;

public final class SensorPmPresenterModule_ProvideViewFactory implements Factory<SensorPmContract.View2> {
  private final SensorPmPresenterModule module;

  public SensorPmPresenterModule_ProvideViewFactory(SensorPmPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SensorPmContract.View2 get() {  
    SensorPmContract.View2 provided = module.getView();
    // A null view fails here, while the presenter is being built, rather than later inside the
    // presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SensorPmContract.View2> create(SensorPmPresenterModule module) {
    return new SensorPmPresenterModule_ProvideViewFactory(module);
  }
}
