/*
 * Dagger members injector for RollerShuttersFragment. It runs the injector for the
 * DeviceSetTimerFragment supertype first, then sets presenter9 from the presenter provider. The
 * component passes in a no-op base injector.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import dagger.MembersInjector;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import javax.inject.Provider;

public final class RollerShuttersFragment_MembersInjector implements MembersInjector<RollerShuttersFragment> {
  private final MembersInjector<DeviceSetTimerFragment> baseMembersInjector;
  private final Provider<RollerShuttersPresenter> presenterProvider;

  public RollerShuttersFragment_MembersInjector(MembersInjector<DeviceSetTimerFragment> baseMembersInjector, Provider<RollerShuttersPresenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RollerShuttersFragment instance) {
    // A null fragment fails here, before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // presenter9 is assigned after the supertype injection, so the subclass field is set last.
    instance.presenter9 = presenterProvider.get();
  }

  public static MembersInjector<RollerShuttersFragment> create(MembersInjector<DeviceSetTimerFragment> baseMembersInjector, Provider<RollerShuttersPresenter> presenterProvider) {
    return new RollerShuttersFragment_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
