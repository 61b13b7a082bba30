/*
 * Exposes CurtainPresenterModule.provideView as a Factory: get() delegates to provideView, which
 * queries the module on every call without caching and turns a null view into a
 * NullPointerException rather than handing it on.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory {
  private final CurtainPresenterModule module;
  
  public ProvideViewFactory(CurtainPresenterModule module) {
    assert module != null;
    this.module = module;
  }
  
  public CurtainContract.View2 provideView() {
      CurtainContract.View2 view = module.provideView();
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }
  
  public static Factory<CurtainContract.View2> create(CurtainPresenterModule module) {
    return new ProvideViewFactory(module);
  }
  
  @Override
  public Object get() {
    return provideView();
  }
}
