/*
 * Hands the LoginViewAdapter straight to LoginPresenterModule, whose provideView then returns that
 * same object as the LoginView.
 */
package com.brirebex.smarthome.wifiapp.user.login;

/**
 * Module for screens that log in without a login form (the splash auto-login): the presenter
 * reports to the given callback instead of to an activity.
 */
public class LoginCallbackAdapter extends LoginPresenterModule {

  public LoginCallbackAdapter(LoginContract.LoginViewAdapter callback) {
    super(callback);
  }
}
