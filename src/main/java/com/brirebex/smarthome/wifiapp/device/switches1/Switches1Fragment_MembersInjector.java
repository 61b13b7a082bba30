/*
 * Fills a Switches1Fragment by first running the DeviceSetTimerFragment injector, then assigning
 * presenter21 from the presenter provider. Because the provider that DaggerSwitches1Component
 * passes in is unscoped, each injectMembers call builds a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

public final class Switches1Fragment_MembersInjector implements dagger.MembersInjector<Switches1Fragment> {
  private final dagger.MembersInjector<DeviceSetTimerFragment> superMembersInjector;

  private final javax.inject.Provider<Switches1Presenter> presenterProvider;

  public Switches1Fragment_MembersInjector(
      dagger.MembersInjector<DeviceSetTimerFragment> superMembersInjector,
      javax.inject.Provider<Switches1Presenter> presenterProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Switches1Fragment instance) {
    // A null instance is rejected before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    // presenter21 has package access, so this injector can assign it directly.
    instance.presenter21 = presenterProvider.get();
  }

  public static dagger.MembersInjector<Switches1Fragment> create(
      dagger.MembersInjector<DeviceSetTimerFragment> superMembersInjector,
      javax.inject.Provider<Switches1Presenter> presenterProvider) {
    return new Switches1Fragment_MembersInjector(superMembersInjector, presenterProvider);
  }
}
