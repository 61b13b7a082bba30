/*
 * Keeps the View2 passed in, in a final field, and returns that same instance from every
 * provideView call.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

/**
 * Holds the view given at construction.
 */
public class ModifyPwdPresenterModule implements ModifyModule {
  private final ModifyContract.View2 view;

  public ModifyPwdPresenterModule(ModifyContract.View2 view) {
    this.view = view;
  }

  @Override
  public ModifyContract.View2 provideView() {
    return view;
  }
}
