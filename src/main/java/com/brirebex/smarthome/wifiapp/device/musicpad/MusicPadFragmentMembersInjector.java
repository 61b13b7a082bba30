/*
 * Fills a MusicPadFragment's injected fields for Dagger: the DeviceSetTimerFragment injector
 * handles the inherited members, and then the fragment's presenter field is set from the
 * MusicPadPresenter provider.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MusicPadFragmentMembersInjector implements MembersInjector<MusicPadFragment> {
  private final MembersInjector<DeviceSetTimerFragment> baseInjector;

  private final Provider<MusicPadPresenter> musicPadProvider;

  public MusicPadFragmentMembersInjector(
      MembersInjector<DeviceSetTimerFragment> baseInjector,
      Provider<MusicPadPresenter> musicPadProvider) {
    // Like the checks below, this assert runs only with assertions enabled; otherwise a null is
    // stored and fails on first use.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert musicPadProvider != null;
    this.musicPadProvider = musicPadProvider;
  }

  @Override
  public void injectMembers(MusicPadFragment instance) {
    // A null fragment is rejected with NullPointerException before any injector or provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base DeviceSetTimerFragment members go first. presenter is then set last from the provider.
    baseInjector.injectMembers(instance);
    // Each injection asks the provider again, so re-injecting the same fragment replaces
    // presenter.
    instance.presenter = musicPadProvider.get();
  }

  /**
   * Static shortcut for the constructor.
   */
  public static MembersInjector<MusicPadFragment> create(
      MembersInjector<DeviceSetTimerFragment> baseInjector,
      Provider<MusicPadPresenter> musicPadProvider) {
    return new MusicPadFragmentMembersInjector(baseInjector, musicPadProvider);
  }
}
