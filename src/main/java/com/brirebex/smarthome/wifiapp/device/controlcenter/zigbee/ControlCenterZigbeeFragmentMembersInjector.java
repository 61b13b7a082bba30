package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

/**
 * Injects the base fragment fields first, then presenter5 from the provider.
 */
public final class ControlCenterZigbeeFragmentMembersInjector implements a.a_2<ControlCenterZigbeeFragment> {
  private final a.a_2<DeviceSetTimerFragment> baseInjector;
  private final javax.a.a_2<ControlCenterZigbeePresenter> presenterProvider;

  public ControlCenterZigbeeFragmentMembersInjector(a.a_2<DeviceSetTimerFragment> baseInjector, javax.a.a_2<ControlCenterZigbeePresenter> presenterProvider) {
    // Asserts run only when assertions are enabled; otherwise null arguments are stored as given.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void a(ControlCenterZigbeeFragment instance) {
    // A null instance throws before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.a(instance);
    instance.presenter5 = presenterProvider.b();
  }

  public static a.a_2<ControlCenterZigbeeFragment> create(a.a_2<DeviceSetTimerFragment> baseInjector, javax.a.a_2<ControlCenterZigbeePresenter> presenterProvider) {
      return new ControlCenterZigbeeFragmentMembersInjector(baseInjector, presenterProvider);
  }
}
