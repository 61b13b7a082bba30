/*
 * Dagger provider for the device name. It calls module.provideDeviceName() on every get() and
 * throws NullPointerException if that returns null, so the failure appears when the presenter is
 * first built.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import dagger.internal.Factory;

public final class ProvideDeviceNameFactory implements Factory<String> {
  private final MusicPadPlayModule module;

  public ProvideDeviceNameFactory(MusicPadPlayModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    String provided = module.provideDeviceName();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(MusicPadPlayModule module) {  
    return new ProvideDeviceNameFactory(module);
  }
}
