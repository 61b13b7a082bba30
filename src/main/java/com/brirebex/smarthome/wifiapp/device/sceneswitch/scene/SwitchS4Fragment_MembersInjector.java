/*
 * Fills the injectable fields of a SwitchS4Fragment. The LogsFragment part goes first, through the
 * supertype injector, and then the presenter field is set from its provider.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import com.brirebex.smarthome.wifiapp.device.LogsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SwitchS4Fragment_MembersInjector
    implements MembersInjector<SwitchS4Fragment> {
  private final MembersInjector<LogsFragment> supertypeInjector;
  private final Provider<SwitchS4Presenter> presenterProvider;

  public SwitchS4Fragment_MembersInjector(
      MembersInjector<LogsFragment> supertypeInjector,
      Provider<SwitchS4Presenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SwitchS4Fragment instance) {
    // A null fragment is rejected with NullPointerException before any field is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype injection and asks the provider once per injection. Whether this
    // yields a fresh presenter depends on the provider passed in.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SwitchS4Fragment> create(
      MembersInjector<LogsFragment> supertypeInjector,
      Provider<SwitchS4Presenter> presenterProvider) {
    return new SwitchS4Fragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
