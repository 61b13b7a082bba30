/*
 * Fills a SensorPmFragment's injected state. It first runs the injector for
 * DeviceSetTimerFragment, then assigns mSensorPmPresenter from the presenter provider.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import dagger.MembersInjector;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;
import javax.inject.Provider;

public final class SensorPmFragment_MembersInjector implements MembersInjector<SensorPmFragment> {
  private final MembersInjector<DeviceSetTimerFragment> supertypeInjector;

  private final Provider<SensorPmPresenter> presenterProvider;

  public SensorPmFragment_MembersInjector(
      MembersInjector<DeviceSetTimerFragment> supertypeInjector,
      Provider<SensorPmPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SensorPmFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass field, so the subclass step can replace
    // anything the supertype set.
    supertypeInjector.injectMembers(instance);
    // With the unscoped factory wired in SensorPmComponentImpl, each call builds and assigns a new
    // presenter.
    instance.mSensorPmPresenter = presenterProvider.get();
  }

  public static MembersInjector<SensorPmFragment> create(
      MembersInjector<DeviceSetTimerFragment> supertypeInjector,
      Provider<SensorPmPresenter> presenterProvider) {
    return new SensorPmFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
