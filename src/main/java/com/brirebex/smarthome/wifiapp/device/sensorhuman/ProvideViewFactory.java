/*
 * Supplies the View2 that SensorHumanPresenter receives as its view, asking
 * SensorHumanPresenterModule.provideView on each get. A null view stops presenter construction
 * with NullPointerException instead of producing a presenter without a view.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory<SensorHumanContract.View2> {
  private final SensorHumanPresenterModule module;

  public ProvideViewFactory(SensorHumanPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SensorHumanContract.View2 get() {
    SensorHumanContract.View2 provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SensorHumanContract.View2> create(SensorHumanPresenterModule module) {
    return new ProvideViewFactory(module);
  }
}
