/*
 * Dagger injector for Switches3Fragment. For each fragment it first runs the injector for the
 * DeviceSetTimerFragment base type, then sets the fragment's switches3Presenter from the provider.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Switches3Fragment_MembersInjector implements MembersInjector<Switches3Fragment> {
  private final MembersInjector<DeviceSetTimerFragment> baseMembersInjector;
  private final Provider<Switches3Presenter> presenterProvider;

  public Switches3Fragment_MembersInjector(
      MembersInjector<DeviceSetTimerFragment> baseMembersInjector,
      Provider<Switches3Presenter> presenterProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, when injectMembers uses it.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Switches3Fragment instance) {  
    // A null fragment throws before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before the presenter field is set, and the provider is asked
    // for a presenter on every call.
    baseMembersInjector.injectMembers(instance);
    instance.switches3Presenter = presenterProvider.get();
  }

  public static MembersInjector<Switches3Fragment> create(
      MembersInjector<DeviceSetTimerFragment> baseMembersInjector,
      Provider<Switches3Presenter> presenterProvider) {  
    return new Switches3Fragment_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
