/*
 * Dagger members injector for VoiceFragment. It first runs the injector for the
 * DeviceSetTimerFragment base type and then sets presenter4 from the VoicePresenter provider. Both
 * collaborators come in through create and are kept for the injector's lifetime.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VoiceFragmentMembersInjector implements MembersInjector<VoiceFragment> {
  private final MembersInjector<DeviceSetTimerFragment> fragmentMembersInjectorBase;

  private final Provider<VoicePresenter> presenterProvider;

  public VoiceFragmentMembersInjector(
      MembersInjector<DeviceSetTimerFragment> fragmentMembersInjectorBase,
      Provider<VoicePresenter> presenterProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument shows
    // up later, when injectMembers is called.
    assert fragmentMembersInjectorBase != null;
    this.fragmentMembersInjectorBase = fragmentMembersInjectorBase;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VoiceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before presenter4, so the base-class step always finishes
    // first.
    fragmentMembersInjectorBase.injectMembers(instance);
    // get() is called on every injection, so whether fragments share one presenter depends on what
    // the provider returns.
    instance.presenter4 = presenterProvider.get();
  }

  public static MembersInjector<VoiceFragment> create(
      MembersInjector<DeviceSetTimerFragment> fragmentMembersInjectorBase,
      Provider<VoicePresenter> presenterProvider) {
    return new VoiceFragmentMembersInjector(fragmentMembersInjectorBase, presenterProvider);
  }
}
