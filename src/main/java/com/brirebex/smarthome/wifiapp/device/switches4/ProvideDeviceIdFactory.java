/*
 * Supplies the device id from Switches4PresenterModule to the presenter factory, reading the
 * module again on each get().
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

public final class ProvideDeviceIdFactory implements dagger.internal.Factory {
  private final Switches4PresenterModule module;

  @Override
  public Object get() {
    return provideDeviceId();
  }

  public ProvideDeviceIdFactory(Switches4PresenterModule module) {
    assert module != null;
    this.module = module;
  }
  public Long provideDeviceId() {
    // The module returns a primitive long, which is boxed here to satisfy the Long provider type.
    Long provided = module.deviceId();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Long> create(Switches4PresenterModule module) {    return new ProvideDeviceIdFactory(module);
  }
}
