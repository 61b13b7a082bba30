/*
 * Dagger factory that obtains the session from BaseAppModule.getUserSession, which asks
 * UserSessionManager for the instance of the module's login type.
 */
package com.brirebex.smarthome.wifiapp;

/**
 * Supplies the module's user session. get() and provideUserSession() return the same value.
 */
public final class UserSessionProvider implements dagger.internal.Factory<UserSession> {
  private final BaseAppModule module;

  public UserSessionProvider(BaseAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() {
    return provideUserSession();
  }

  public UserSession provideUserSession() {
    // A null session becomes a NullPointerException, so the component never supplies a null
    // UserSession.
    UserSession provided = module.getUserSession();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<UserSession> create(BaseAppModule module) {
    return new UserSessionProvider(module);
  }
}
