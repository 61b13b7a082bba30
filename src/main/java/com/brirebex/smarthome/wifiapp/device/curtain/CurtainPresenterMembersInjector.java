/*
 * Completes a CurtainPresenter after construction: it rejects null, runs the injector for the
 * DevicePresenter superclass, and then calls setupListeners on the instance.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

public final class CurtainPresenterMembersInjector implements MembersInjector<CurtainPresenter> {
  private final MembersInjector<DevicePresenter> superMembersInjector;
  
  public CurtainPresenterMembersInjector(MembersInjector<DevicePresenter> superMembersInjector) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
  }
  
  @Override
  public void injectMembers(CurtainPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first so that setupListeners runs on a presenter whose inherited
    // fields are already injected.
    superMembersInjector.injectMembers(instance);
    instance.setupListeners();
  }
  
  public static MembersInjector<CurtainPresenter> create(MembersInjector<DevicePresenter> superMembersInjector) {
    return new CurtainPresenterMembersInjector(superMembersInjector);
  }
}
