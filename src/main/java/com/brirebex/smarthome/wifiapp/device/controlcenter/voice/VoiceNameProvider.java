package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

/**
 * Supplies the module's device name. Each get() reads it from the module again.
 */
public final class VoiceNameProvider implements a.a.a_2 {
  private final VoicePresenterModule module;

  // Provider entry point; delegates to the typed getter.
  @Override
  public Object b() {
    return get();
  }

  public VoiceNameProvider(VoicePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public String get() {
    String provided = module.getDeviceName();
    // A null name fails here instead of reaching the presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.a_2<String> create(VoicePresenterModule module) {
    return new VoiceNameProvider(module);
  }
}
