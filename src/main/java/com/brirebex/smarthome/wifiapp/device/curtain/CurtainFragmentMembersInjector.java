/*
 * Fills a CurtainFragment's dependencies. It rejects a null instance, lets the
 * DeviceSetTimerFragment injector fill inherited fields, then writes presenter6 straight from the
 * provider. presenter6 must therefore stay visible within this package for that assignment to
 * compile.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CurtainFragmentMembersInjector
    implements MembersInjector<CurtainFragment> {
  private final MembersInjector<DeviceSetTimerFragment> membersInjector;

  private final Provider<CurtainPresenter> presenterProvider;

  public CurtainFragmentMembersInjector(
      MembersInjector<DeviceSetTimerFragment> membersInjector,
      Provider<CurtainPresenter> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CurtainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // The provider is asked on every injection, so injecting again replaces presenter6 with
    // whatever the provider returns then.
    instance.presenter6 = presenterProvider.get();
  }

  public static MembersInjector<CurtainFragment> create(
      MembersInjector<DeviceSetTimerFragment> membersInjector,
      Provider<CurtainPresenter> presenterProvider) {
    return new CurtainFragmentMembersInjector(membersInjector, presenterProvider);
  }
}
