/*
 * Dagger factory that supplies the registration view by calling RegisterModule.provideView on each
 * get, with no caching in between, and that refuses a null result.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import dagger.internal.Factory;

public final class RegisterModuleProvideViewFactory implements Factory<RegisterContract.View2> {
  private final RegisterModule module;

  public RegisterModuleProvideViewFactory(RegisterModule module) {  assert module != null;
    this.module = module;
  }

  @Override 
  public RegisterContract.View2 get() {  
    return provideView();
  }

  public RegisterContract.View2 provideView() {  
    RegisterContract.View2 result = module.provideView();
    // A null from the module fails here at injection time, instead of being handed on as the view.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<RegisterContract.View2> create(RegisterModule module) {  
    return new RegisterModuleProvideViewFactory(module);  
  }
}
