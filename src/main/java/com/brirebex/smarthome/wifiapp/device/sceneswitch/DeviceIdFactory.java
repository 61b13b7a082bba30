/*
 * Supplies the device id from a SceneSwitchModule as a boxed Long, reading it from the module on
 * every get() call; create is the static entry point the component uses.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import dagger.internal.Factory;

public final class DeviceIdFactory implements Factory<Long> {
  private final SceneSwitchModule module;

  public DeviceIdFactory(SceneSwitchModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {  
    Long provided = module.getDeviceId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(SceneSwitchModule module) { 
    return new DeviceIdFactory(module);
  }
}
