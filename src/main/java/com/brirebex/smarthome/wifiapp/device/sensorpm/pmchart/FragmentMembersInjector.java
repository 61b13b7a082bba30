/*
 * Fills the injectable fields of a SensorPmChartFragment: the base-class injector runs first, then
 * a presenter is taken from the provider and written into the fragment's pmChartPresenter field.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<SensorPmChartFragment> {
  private final MembersInjector<DeviceSetTimerFragment> baseInjector;
  private final Provider<SensorPmChartPresenter> presenterProvider;

  public FragmentMembersInjector(MembersInjector<DeviceSetTimerFragment> baseInjector,
      Provider<SensorPmChartPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SensorPmChartFragment instance) {
    if (instance == null) {
      // Fails fast with a clear message instead of passing null on to the base injector.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // With PresenterFactory as the provider, each call builds a new presenter, so every injected
    // fragment gets its own.
    instance.pmChartPresenter = presenterProvider.get();
  }

  public static MembersInjector<SensorPmChartFragment> create(
      MembersInjector<DeviceSetTimerFragment> baseInjector,
      Provider<SensorPmChartPresenter> presenterProvider) {
    return new FragmentMembersInjector(baseInjector, presenterProvider);
  }
}
