/*
 * Injects a ControlCenterZigbeeFragment. It runs the base DeviceSetTimerFragment injector first,
 * then sets presenter5 from the provider, so inherited fields are filled before the presenter. A
 * null target throws NullPointerException.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

public final class ControlCenterZigbeeFragmentMembersInjector implements dagger.MembersInjector<ControlCenterZigbeeFragment> {
  private final dagger.MembersInjector<DeviceSetTimerFragment> baseInjector;
  private final javax.inject.Provider<ControlCenterZigbeePresenter> presenterProvider;

  public ControlCenterZigbeeFragmentMembersInjector(dagger.MembersInjector<DeviceSetTimerFragment> baseInjector, javax.inject.Provider<ControlCenterZigbeePresenter> presenterProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null argument fails
    // later, during injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ControlCenterZigbeeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // get is called on each injection, so whether fragments share a presenter depends on the
    // provider.
    instance.presenter5 = presenterProvider.get();
  }

  public static dagger.MembersInjector<ControlCenterZigbeeFragment> create(dagger.MembersInjector<DeviceSetTimerFragment> baseInjector, javax.inject.Provider<ControlCenterZigbeePresenter> presenterProvider) {
      return new ControlCenterZigbeeFragmentMembersInjector(baseInjector, presenterProvider);
  }
}
