/*
 * Injects a SwitchS3Fragment. It first runs the LogsFragment injector for the base members, then
 * sets the presenter field from the provider. A null fragment is rejected with
 * NullPointerException, while constructor arguments are checked only by assertions, which run only
 * when assertions are enabled.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

import com.brirebex.smarthome.wifiapp.device.LogsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SwitchS3FragmentMembersInjector implements MembersInjector<SwitchS3Fragment> {
  private final MembersInjector<LogsFragment> baseMembersInjector;

  private final Provider<SwitchS3Presenter> presenterProvider;

  public SwitchS3FragmentMembersInjector(MembersInjector<LogsFragment> baseMembersInjector,
      Provider<SwitchS3Presenter> presenterProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SwitchS3Fragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Each injectMembers call takes a new get() from the provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SwitchS3Fragment> create(MembersInjector<LogsFragment> baseMembersInjector,
      Provider<SwitchS3Presenter> presenterProvider) {  
    return new SwitchS3FragmentMembersInjector(baseMembersInjector, presenterProvider);
  }
}
