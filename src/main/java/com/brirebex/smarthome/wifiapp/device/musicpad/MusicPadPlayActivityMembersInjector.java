/*
 * Injects a MusicPadPlayActivity: BaseActivity members are filled first by the base injector, then
 * the activity's presenter field receives a MusicPadPresenter2 from the provider.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.BaseActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MusicPadPlayActivityMembersInjector implements MembersInjector<MusicPadPlayActivity> {
  private final MembersInjector<BaseActivity> baseInjector;

  private final Provider<MusicPadPresenter2> presenterProvider;

  public MusicPadPlayActivityMembersInjector(
      MembersInjector<BaseActivity> baseInjector,
      Provider<MusicPadPresenter2> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MusicPadPlayActivity instance) {
    // Null activities are rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is asked on every injection, so injecting the same activity again replaces
    // presenter with whatever the provider returns at that time.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static shortcut for the constructor, taking the same two dependencies.
   */
  public static MembersInjector<MusicPadPlayActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<MusicPadPresenter2> presenterProvider) {
    return new MusicPadPlayActivityMembersInjector(baseInjector, presenterProvider);
  }
}
