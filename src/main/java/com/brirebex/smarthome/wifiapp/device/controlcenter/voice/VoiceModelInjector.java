package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

/**
 * Member injection for VoicePresenter: rejects null, runs the DevicePresenter injector, then calls
 * setupListeners.
 */
public final class VoiceModelInjector implements a.a_2<VoicePresenter> {
  private final a.a_2<DevicePresenter> deviceInjector;

  public VoiceModelInjector(a.a_2<DevicePresenter> deviceInjector) {
    assert deviceInjector != null;
    this.deviceInjector = deviceInjector;
  }

  @Override
  public void a(VoicePresenter instance) {
    // Fails before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members first, then the presenter's own injected method.
    deviceInjector.a(instance);
    // This runs last so it can use members the DevicePresenter injector has just set.
    instance.setupListeners();
  }

  public static a.a_2<VoicePresenter> create(a.a_2<DevicePresenter> deviceInjector) {
    return new VoiceModelInjector(deviceInjector);
  }
}
