/*
 * Supplies the sliding-window view to Dagger by reading it from a SlidingWindowPresenterModule on
 * each get call. A null view is turned into a NullPointerException here, so no presenter is built
 * without one.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import dagger.internal.Factory;

public final class ProvideSlidingWindowViewFactory implements Factory<SlidingWindowContract.View> {
  private final SlidingWindowPresenterModule module;

  public ProvideSlidingWindowViewFactory(SlidingWindowPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SlidingWindowContract.View get() {
    SlidingWindowContract.View provided = module.getView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used when wiring providers; it only wraps the module.
   */
  public static Factory<SlidingWindowContract.View> create(SlidingWindowPresenterModule module) {
    return new ProvideSlidingWindowViewFactory(module);
  }
}
