/*
 * Dagger factory that hands out the Application held by a BaseAppModule and refuses a null result.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;

/**
 * Supplies the module's Application. get() and provideApplication() return the same value.
 */
public final class ApplicationProvider2 implements dagger.internal.Factory<Application> {
  private final BaseAppModule module;

  public ApplicationProvider2(BaseAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication();
  }

  public Application provideApplication() {
    // A module built with a null Application makes the first get() throw a NullPointerException
    // instead of supplying null to the cache factories.
    Application provided = module.getApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Application> create(BaseAppModule module) {
    return new ApplicationProvider2(module);
  }
}
