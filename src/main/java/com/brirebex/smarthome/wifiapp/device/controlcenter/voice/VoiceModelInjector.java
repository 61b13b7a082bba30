/*
 * Dagger members injector for VoicePresenter. It first runs the injector supplied for
 * DevicePresenter on the given instance, then calls that presenter's setupListeners.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public final class VoiceModelInjector implements dagger.MembersInjector<VoicePresenter> {
  private final dagger.MembersInjector<DevicePresenter> deviceInjector;

  public VoiceModelInjector(dagger.MembersInjector<DevicePresenter> deviceInjector) {
    // This assert runs only when Java assertions are enabled. Otherwise a null injector is stored
    // and fails later, in injectMembers.
    assert deviceInjector != null;
    this.deviceInjector = deviceInjector;
  }

  @Override
  public void injectMembers(VoicePresenter instance) {
    // A null instance is rejected here, before any injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members first, then the presenter's own injected method.
    deviceInjector.injectMembers(instance);
    instance.setupListeners();
  }

  public static dagger.MembersInjector<VoicePresenter> create(dagger.MembersInjector<DevicePresenter> deviceInjector) {
    return new VoiceModelInjector(deviceInjector);
  }
}
