/*
 * Completes a MusicPadPresenter after construction: the DevicePresenter injector fills the
 * inherited members first, and only then is setupListeners called, so listener setup runs with
 * those members already set.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

public final class MusicPadMembersInjector2 implements
    MembersInjector<MusicPadPresenter> {
  private final MembersInjector<DevicePresenter> presenterInjector;

  public MusicPadMembersInjector2(MembersInjector<DevicePresenter> presenterInjector) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
  }

  @Override
  public void injectMembers(MusicPadPresenter instance) {
    // A null presenter fails fast with NullPointerException before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    presenterInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static MembersInjector<MusicPadPresenter> create(
      MembersInjector<DevicePresenter> presenterInjector) {
    return new MusicPadMembersInjector2(presenterInjector);
  }
}
