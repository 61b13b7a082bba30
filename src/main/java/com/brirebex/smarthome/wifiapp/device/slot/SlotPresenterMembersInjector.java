/*
 * Builds a SlotPresenter in two steps: it runs the injector given for the DevicePresenter
 * supertype, then calls setupListeners, so listeners are set up only after the superclass members
 * are filled.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public final class SlotPresenterMembersInjector implements dagger.MembersInjector<SlotPresenter> {
  private final dagger.MembersInjector<DevicePresenter> deviceMembersInjector;

  public SlotPresenterMembersInjector(dagger.MembersInjector<DevicePresenter> deviceMembersInjector) {
    assert deviceMembersInjector != null;
    this.deviceMembersInjector = deviceMembersInjector;
  }

  @Override
  public void injectMembers(SlotPresenter instance) {
    // A null instance fails here, before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    deviceMembersInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static dagger.MembersInjector<SlotPresenter> create(
      dagger.MembersInjector<DevicePresenter> deviceMembersInjector) {
    return new SlotPresenterMembersInjector(deviceMembersInjector);
  }
}
