/*
 * Provides the screen view held by an IrcModule; get delegates to provideView, which reads the
 * module on every call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import dagger.internal.Factory;

public final class IrcProvideViewFactory implements Factory<IrcDevListState.IrcBaseView> {
  private final IrcModule module;

  @Override
  public IrcDevListState.IrcBaseView get() {
    return provideView();
  }

  public IrcProvideViewFactory(IrcModule module) {  
    assert module != null;
    this.module = module;
  }

  public IrcDevListState.IrcBaseView provideView() {  
    IrcDevListState.IrcBaseView provided = module.provideView();
    // A module built with a null view fails here, at the first get, with this message instead of a
    // later null dereference.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IrcDevListState.IrcBaseView> create(IrcModule module) {  
    return new IrcProvideViewFactory(module);
  }
}
