/*
 * Dagger factory that supplies the Long returned by the module's getDeviceId. It throws
 * NullPointerException if the module returns null.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public final class VoiceTimestampProvider implements dagger.internal.Factory<Long> {
  private final VoicePresenterModule module;

  public VoiceTimestampProvider(VoicePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public Long get() {
    Long provided = module.getDeviceId();
    // Checking here makes a null fail at the provider, before any consumer unboxes the value.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Long> create(VoicePresenterModule module) {
    return new VoiceTimestampProvider(module);
  }
}
