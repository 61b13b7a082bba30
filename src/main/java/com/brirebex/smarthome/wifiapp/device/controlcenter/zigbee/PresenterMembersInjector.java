/*
 * Completes a ControlCenterZigbeePresenter after construction. It rejects a null instance with
 * NullPointerException, lets the DevicePresenter injector fill inherited members, and then calls
 * setupListeners.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

public final class PresenterMembersInjector
    implements MembersInjector<ControlCenterZigbeePresenter> {
  private final MembersInjector<DevicePresenter> membersInjector;

  public PresenterMembersInjector(MembersInjector<DevicePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public void injectMembers(ControlCenterZigbeePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first so that setupListeners can rely on them.
    membersInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<ControlCenterZigbeePresenter> create(
      MembersInjector<DevicePresenter> membersInjector) {
    return new PresenterMembersInjector(membersInjector);
  }
}
