/*
 * Supplies the LoginContract.LoginView for injection by calling the module's provideView on each
 * get. A null result is rejected with NullPointerException, so LoginPresenterFactory never
 * receives a null view.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import dagger.internal.Factory;

public final class LoginViewFactory implements Factory<LoginContract.LoginView> {
  private final LoginModule module;

  public LoginViewFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginContract.LoginView get() {
    LoginContract.LoginView provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginContract.LoginView> create(LoginModule module) {
    return new LoginViewFactory(module);
  }
}
