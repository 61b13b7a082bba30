package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

/**
 * Supplies the module's device id as a Long. Each get() reads it from the module again.
 */
public final class VoiceTimestampProvider implements a.a.a_2 {
  private final VoicePresenterModule module;

  // Provider entry point; delegates to the typed getter.
  @Override
  public Object b() {
    return get();
  }

  public VoiceTimestampProvider(VoicePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  public Long get() {
    Long provided = module.getDeviceId();
    // A null id fails here instead of being unboxed later by a consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.a_2<Long> create(VoicePresenterModule module) {
    return new VoiceTimestampProvider(module);
  }
}
