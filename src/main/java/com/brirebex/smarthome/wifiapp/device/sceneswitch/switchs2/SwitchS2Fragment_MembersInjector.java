/*
 * Fills SwitchS2Fragment's injected fields: it runs the LogsFragment base injector first, then
 * sets slotPresenter from the presenter provider.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.brirebex.smarthome.wifiapp.device.LogsFragment;

public final class SwitchS2Fragment_MembersInjector implements MembersInjector<SwitchS2Fragment> {
  private final MembersInjector<LogsFragment> baseInjector;
  private final Provider<SlotPresenter> presenterProvider;

  /**
   * The asserts check arguments only when JVM assertions are enabled.
   */
  public SwitchS2Fragment_MembersInjector(
      MembersInjector<LogsFragment> baseInjector, Provider<SlotPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SwitchS2Fragment instance) {
    // A null fragment fails at once instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each injection calls the provider once.
    instance.slotPresenter = presenterProvider.get();
  }

  public static MembersInjector<SwitchS2Fragment> create(
      MembersInjector<LogsFragment> baseInjector, Provider<SlotPresenter> presenterProvider) {
    return new SwitchS2Fragment_MembersInjector(baseInjector, presenterProvider);
  }
}
