/*
 * Supplies the device id to the presenter factory, reading it from the module on every get call
 * instead of keeping a copy.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import dagger.internal.Factory;

public final class SwitchS4Module_ProvideDeviceIdFactory implements Factory<Long> {
  private final SwitchS4Module module;

  public SwitchS4Module_ProvideDeviceIdFactory(SwitchS4Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    // provideDeviceId returns a primitive long, which is boxed into a Long here.
    Long deviceId = module.provideDeviceId();
    if (deviceId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return deviceId;
  }

  public static Factory<Long> create(SwitchS4Module module) {
    return new SwitchS4Module_ProvideDeviceIdFactory(module);
  }
}
