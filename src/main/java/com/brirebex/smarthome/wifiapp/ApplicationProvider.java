/*
 * Dagger Factory for the plain Android Application, obtained through
 * AppContextProvider.getAndroidApplication on each get().
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;

public final class ApplicationProvider implements dagger.internal.Factory<Application> {
  private final AppContextProvider contextProvider;

  public ApplicationProvider(AppContextProvider contextProvider) {  
    // Active only with assertions enabled; without them, a null provider surfaces as a
    // NullPointerException on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public Application get() {  
    return provideApplication();
  }

  public Application provideApplication() {    
    Application provided = contextProvider.getAndroidApplication();
    // Rejects a null result, so the graph never receives a missing Application.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Application> create(AppContextProvider contextProvider) {  
    return new ApplicationProvider(contextProvider);
  }
}
