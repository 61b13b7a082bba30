/*
 * Dagger factory for the device name: each get asks MusicPadPlayViewModule.provideDeviceName again
 * and throws NullPointerException rather than returning null, because the binding is not marked
 * nullable.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import dagger.internal.Factory;

public final class MusicPadStringFactory implements Factory<String> {
  private final MusicPadPlayViewModule module;

  public MusicPadStringFactory(MusicPadPlayViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    String deviceName = module.provideDeviceName();
    if (deviceName == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return deviceName;
  }

  public static Factory<String> create(MusicPadPlayViewModule module) {
    return new MusicPadStringFactory(module);
  }
}
