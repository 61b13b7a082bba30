/*
 * Fills in a SensorTempChartFragment's injected state: the supertype injector runs first for
 * DeviceSetTimerFragment, then the fragment's sensorTempPresenter is set from the presenter
 * provider.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SensorTempChartFragmentMembersInjector implements MembersInjector<SensorTempChartFragment> {
  private final MembersInjector<DeviceSetTimerFragment> supertypeInjector;

  private final Provider<SensorTempChartPresenter>
           presenterProvider;

  public SensorTempChartFragmentMembersInjector(MembersInjector<DeviceSetTimerFragment> supertypeInjector, Provider<SensorTempChartPresenter>
           presenterProvider) {
    // Both dependencies are required; the asserts check only when Java assertions are enabled, and
    // otherwise a null shows up later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SensorTempChartFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so whatever the superclass receives is in place before the
    // presenter is assigned.
    supertypeInjector.injectMembers(instance);
    // This is a direct field write, so sensorTempPresenter must stay visible within this package.
    instance.sensorTempPresenter = presenterProvider.get();
  }

  public static MembersInjector<SensorTempChartFragment> create(MembersInjector<DeviceSetTimerFragment> supertypeInjector, Provider<SensorTempChartPresenter>
           presenterProvider) {
    return new SensorTempChartFragmentMembersInjector(supertypeInjector, presenterProvider);
  }
}
