/*
 * Injects a roller-shutter presenter by first filling its inherited DevicePresenter members
 * through the base injector and then calling setupListeners on it.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

public final class RollerPresenterMembersInjector
    implements MembersInjector<RollerShuttersPresenter> {
  private final MembersInjector<DevicePresenter> baseInjector;

  public RollerPresenterMembersInjector(MembersInjector<DevicePresenter> baseInjector) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
  }

  @Override
  public void injectMembers(RollerShuttersPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection comes before setupListeners, so any base member that setupListeners reads is
    // already set.
    baseInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<RollerShuttersPresenter> create(
      MembersInjector<DevicePresenter> baseInjector) {  
    return new RollerPresenterMembersInjector(baseInjector);
  }
}
