/*
 * Dagger factory that returns the module's getDeviceName result as a String and rejects null.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public final class VoiceNameProvider implements dagger.internal.Factory<String> {
  private final VoicePresenterModule module;

  public VoiceNameProvider(VoicePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public String get() {
    String provided = module.getDeviceName();
    // The provider method is non-nullable in Dagger's contract, so a null name fails here rather
    // than reaching a consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<String> create(VoicePresenterModule module) {
    return new VoiceNameProvider(module);
  }
}
