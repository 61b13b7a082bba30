/*
 * Stores the view in a final field; provideView is package-private, so only code in the register
 * package can call it.
 */
package com.brirebex.smarthome.wifiapp.user.register;

/**
 * Holds the view given at construction. RegisterModuleProvideViewFactory rejects it if it is null.
 */
public class RegisterModule {
  private final RegisterContract.View2 view;

  public RegisterModule(RegisterContract.View2 view) {
    this.view = view;
  }

  RegisterContract.View2 provideView() {
    return view;
  }
}
