/*
 * Dagger provider that reads the device id from a MusicPadPlayModule on each get(). The module
 * returns a primitive long, which is boxed to Long before it is returned.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import dagger.internal.Factory;

public final class ProvideDeviceIdFactory implements Factory<Long> {
  private final MusicPadPlayModule module;

  public ProvideDeviceIdFactory(MusicPadPlayModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    Long provided = module.provideDeviceId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(MusicPadPlayModule module) {  
    return new ProvideDeviceIdFactory(module);
  }
}
