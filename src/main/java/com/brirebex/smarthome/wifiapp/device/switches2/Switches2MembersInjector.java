/*
 * Fills a Switches2Fragment for injection. The base injector runs on the fragment first, and then
 * presenter22 is set from the presenter provider. A null fragment throws a NullPointerException
 * before either step runs.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class Switches2MembersInjector implements MembersInjector<Switches2Fragment> {
  private final MembersInjector<DeviceSetTimerFragment> baseInjector;

  private final Provider<Switches2Presenter> presenterProvider;

  public Switches2MembersInjector(
      MembersInjector<DeviceSetTimerFragment> baseInjector,
      Provider<Switches2Presenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Switches2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // get is called on every injectMembers call, so injecting the same fragment again replaces
    // presenter22 with whatever the provider returns at that time.
    instance.presenter22 = presenterProvider.get();
  }

  public static MembersInjector<Switches2Fragment> create(
      MembersInjector<DeviceSetTimerFragment> baseInjector,
      Provider<Switches2Presenter> presenterProvider) {
    return new Switches2MembersInjector(baseInjector, presenterProvider);
  }
}
