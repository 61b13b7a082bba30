/*
 * Supplies the stream id from Switches4PresenterModule, reading it from the module again on every
 * get().
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

public final class ProvideStreamIdFactory implements dagger.internal.Factory {
  private final Switches4PresenterModule module;

  @Override
  public Object get() {
    return provideStreamId();
  }

  public ProvideStreamIdFactory(Switches4PresenterModule module) {
    assert module != null;
    this.module = module;
  }
  public String provideStreamId() {
    String provided = module.streamId();
    // A null stream id fails here with NullPointerException while the presenter is being built,
    // not later inside it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<String> create(Switches4PresenterModule module) {    return new ProvideStreamIdFactory(module);
  }
}
