/*
 * Dagger Factory for UserSession, read from AppContextProvider.getAvModule on every get() and
 * never returned as null.
 */
package com.brirebex.smarthome.wifiapp;

public final class ServiceProvider implements dagger.internal.Factory<UserSession> {
  private final AppContextProvider contextProvider;

  public ServiceProvider(AppContextProvider contextProvider) {  
    // Enforced only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public UserSession get() {  
    return provideService();
  }

  public UserSession provideService() {    
    UserSession provided = contextProvider.getAvModule();
    // A null session throws here rather than at the consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<UserSession> create(AppContextProvider contextProvider) {  
    return new ServiceProvider(contextProvider);
  }
}
