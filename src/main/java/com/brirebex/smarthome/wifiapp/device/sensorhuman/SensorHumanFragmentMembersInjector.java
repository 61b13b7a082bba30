/*
 * Fills a SensorHumanFragment's presenter. The LogsFragment base injector runs first, then
 * presenter15 is set from the provider. Because the provider wired in DaggerSensorHumanComponent
 * builds a new presenter on every get, each injectMembers call assigns a fresh one.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.wifiapp.device.LogsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SensorHumanFragmentMembersInjector implements MembersInjector<SensorHumanFragment> {
  private final MembersInjector<LogsFragment> baseMembersInjector;

  private final Provider<SensorHumanPresenter> presenterProvider;

  public SensorHumanFragmentMembersInjector(
      MembersInjector<LogsFragment> baseMembersInjector,
      Provider<SensorHumanPresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SensorHumanFragment instance) {
    // A null fragment is refused before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Writes the package-private field directly, which works because this injector shares the
    // fragment's package.
    instance.presenter15 = presenterProvider.get();
  }

  public static MembersInjector<SensorHumanFragment> create(
      MembersInjector<LogsFragment> baseMembersInjector,
      Provider<SensorHumanPresenter> presenterProvider) {
    return new SensorHumanFragmentMembersInjector(baseMembersInjector, presenterProvider);
  }
}
