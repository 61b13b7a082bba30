/*
 * Dagger factory that hands out the VoicePresenterListener returned by the module's getListener.
 * It throws instead of returning null.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public final class VoiceSettingsProvider implements dagger.internal.Factory<VoicePresenterContracts.VoicePresenterListener> {
  private final VoicePresenterModule module;

  public VoiceSettingsProvider(VoicePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public VoicePresenterContracts.VoicePresenterListener get() {
    VoicePresenterContracts.VoicePresenterListener provided = module.getListener();
    // The provider method is non-nullable in Dagger's contract, so a null listener fails here, at
    // the factory, rather than later inside whatever object receives it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<VoicePresenterContracts.VoicePresenterListener> create(VoicePresenterModule module) {
    return new VoiceSettingsProvider(module);
  }
}
