/*
 * A single provider method; LoginPresenterModule implements it by returning its stored view.
 */
package com.brirebex.smarthome.wifiapp.user.login;

/**
 * Supplies the login view. LoginViewFactory rejects a null view.
 */
public interface LoginModule {
  LoginContract.LoginView provideView();
}
