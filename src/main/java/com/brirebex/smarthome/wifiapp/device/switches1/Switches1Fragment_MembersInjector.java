package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

/**
 * Injects a Switches1Fragment: inherited members first, then presenter21.
 */
public final class Switches1Fragment_MembersInjector implements a.a_2<Switches1Fragment> {
  private final a.a_2<DeviceSetTimerFragment> superMembersInjector;

  private final javax.a.a_2<Switches1Presenter> presenterProvider;

  public Switches1Fragment_MembersInjector(
      a.a_2<DeviceSetTimerFragment> superMembersInjector,
      javax.a.a_2<Switches1Presenter> presenterProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void a(Switches1Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base DeviceSetTimerFragment members are injected first. presenter21 is set last, with
    // whatever presenterProvider returns on that call.
    superMembersInjector.a(instance);
    instance.presenter21 = presenterProvider.b();
  }

  public static a.a_2<Switches1Fragment> create(
      a.a_2<DeviceSetTimerFragment> superMembersInjector,
      javax.a.a_2<Switches1Presenter> presenterProvider) {
    return new Switches1Fragment_MembersInjector(superMembersInjector, presenterProvider);
  }
}
