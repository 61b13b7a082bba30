/*
 * Fills a Switches4Fragment in two steps: the DeviceSetTimerFragment injector sets the inherited
 * members, then presenter24 is assigned from the provider. create is a static factory for the same
 * constructor.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Switches4FragmentMembersInjector implements MembersInjector<Switches4Fragment> {
  private final MembersInjector<DeviceSetTimerFragment> deviceInjector;
  private final Provider<Switches4Presenter> presenterProvider;

  public Switches4FragmentMembersInjector(
      MembersInjector<DeviceSetTimerFragment> deviceInjector,
      Provider<Switches4Presenter> presenterProvider) {
    // These checks run only when Java assertions are enabled.
    assert deviceInjector != null;
    this.deviceInjector = deviceInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Switches4Fragment instance) {
    // A null fragment stops here with a NullPointerException before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    deviceInjector.injectMembers(instance);
    // The provider is asked on each injection, after the base step, so inherited members are
    // already in place when presenter24 is set.
    instance.presenter24 = presenterProvider.get();
  }

  public static MembersInjector<Switches4Fragment> create(
      MembersInjector<DeviceSetTimerFragment> deviceInjector,
      Provider<Switches4Presenter> presenterProvider) {
    return new Switches4FragmentMembersInjector(deviceInjector, presenterProvider);
  }
}
