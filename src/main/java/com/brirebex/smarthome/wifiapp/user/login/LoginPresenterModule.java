/*
 * Stores the view once in a final field and returns that same instance from every provideView
 * call; a null passed in is stored as it is.
 */
package com.brirebex.smarthome.wifiapp.user.login;

/**
 * Holds the view given at construction; the login presenter reports its results to it.
 */
public class LoginPresenterModule implements LoginModule {
  private final LoginContract.LoginView view;

  public LoginPresenterModule(LoginContract.LoginView view) {
    this.view = view;
  }

  @Override
  public LoginContract.LoginView provideView() {
    return view;
  }
}
