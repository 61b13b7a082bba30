/*
 * Dagger members injector for MusicPadPresenter2. It first applies the DevicePresenter injector
 * and then calls setupListeners(), so listeners are set up only after base injection has run.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

public final class MusicPadMembersInjector implements MembersInjector<MusicPadPresenter2> {
  private final MembersInjector<DevicePresenter> baseMembersInjector;

  public MusicPadMembersInjector(MembersInjector<DevicePresenter> baseMembersInjector) {  
    // The assert runs only when JVM assertions are enabled; otherwise a null base injector shows
    // up later as a NullPointerException inside injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
  }

  @Override
  public void injectMembers(MusicPadPresenter2 instance) {  
    // A null instance fails here, before reaching the base injector or setupListeners().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<MusicPadPresenter2> create(
      MembersInjector<DevicePresenter> baseMembersInjector) {  
    return new MusicPadMembersInjector(baseMembersInjector);
  }
}
