/*
 * Supplies the window's uuid string to Dagger from SlidingWindowPresenterModule.getUuid, checked
 * for null on each get call.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import dagger.internal.Factory;

public final class ProvideWindowUuidFactory implements Factory<String> {
  private final SlidingWindowPresenterModule module;

  public ProvideWindowUuidFactory(SlidingWindowPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // A null uuid stops construction with NullPointerException, so a presenter built through this
    // provider gets a non-null key.
    String provided = module.getUuid();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(SlidingWindowPresenterModule module) {
    return new ProvideWindowUuidFactory(module);
  }
}
