/*
 * A single provider method; ModifyPwdPresenterModule satisfies it by returning the view it stores.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

/**
 * Supplies the view of the password reset screen. ProvideViewFactory rejects a null view.
 */
public interface ModifyModule {
  ModifyContract.View2 provideView();
}
