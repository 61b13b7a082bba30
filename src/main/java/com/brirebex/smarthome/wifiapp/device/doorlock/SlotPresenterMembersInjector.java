/*
 * Completes a constructed SlotPresenter. It rejects a null instance, fills the DevicePresenter
 * members through the superclass injector, and only then calls setupListeners, so those members
 * are in place before the listeners are set up.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import dagger.MembersInjector;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public final class SlotPresenterMembersInjector implements MembersInjector<SlotPresenter> {
  private final MembersInjector<DevicePresenter> superInjector;

  public SlotPresenterMembersInjector(MembersInjector<DevicePresenter> superInjector) {  
    assert superInjector != null;
    this.superInjector = superInjector;
  }

  @Override public void injectMembers(SlotPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<SlotPresenter> create(MembersInjector<DevicePresenter> superInjector) {  
    return new SlotPresenterMembersInjector(superInjector);
  }
}
