/*
 * Dagger Factory that supplies the AppApplication held by an AppContextProvider, reading it again
 * from the provider on every get().
 */
package com.brirebex.smarthome.wifiapp;

public final class AppApplicationProvider implements dagger.internal.Factory<AppApplication> {
  private final AppContextProvider contextProvider;

  public AppApplicationProvider(AppContextProvider contextProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails later, in
    // provideAppApplication.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public AppApplication get() {  
    return provideAppApplication();
  }

  public AppApplication provideAppApplication() {    
    AppApplication provided = contextProvider.getApplication();
    // A null application becomes an immediate NullPointerException instead of flowing into the
    // object graph.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<AppApplication> create(AppContextProvider contextProvider) {  
    return new AppApplicationProvider(contextProvider);
  }
}
