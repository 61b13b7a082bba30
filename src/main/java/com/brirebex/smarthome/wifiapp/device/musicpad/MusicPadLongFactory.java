/*
 * Dagger factory for the device id: each get asks MusicPadPlayViewModule.provideDeviceId again and
 * throws NullPointerException instead of returning a null id, because the binding is not marked
 * nullable.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import dagger.internal.Factory;

public final class MusicPadLongFactory implements Factory<Long> {
  private final MusicPadPlayViewModule module;

  public MusicPadLongFactory(MusicPadPlayViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    Long deviceId = module.provideDeviceId();
    if (deviceId == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return deviceId;
  }

  public static Factory<Long> create(MusicPadPlayViewModule module) {
    return new MusicPadLongFactory(module);
  }
}
