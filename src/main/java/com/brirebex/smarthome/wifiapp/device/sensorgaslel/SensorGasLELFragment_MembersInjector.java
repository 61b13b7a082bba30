/*
 * Fills the injectable fields of SensorGasLELFragment. The LogsFragment part goes first, through
 * the supertype injector, and then the presenter field is set from its provider.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import com.brirebex.smarthome.wifiapp.device.LogsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SensorGasLELFragment_MembersInjector
    implements MembersInjector<SensorGasLELFragment> {
  private final MembersInjector<LogsFragment> supertypeInjector;
  private final Provider<SensorGasLelPresenter> presenterProvider;

  public SensorGasLELFragment_MembersInjector(
      MembersInjector<LogsFragment> supertypeInjector,
      Provider<SensorGasLelPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SensorGasLELFragment instance) {
    // A null fragment fails with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Set only after the supertype injection, and fetched from the provider again on every
    // injection.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SensorGasLELFragment> create(
      MembersInjector<LogsFragment> supertypeInjector,
      Provider<SensorGasLelPresenter> presenterProvider) {
    return new SensorGasLELFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
