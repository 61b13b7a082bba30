/*
 * Dagger factory that returns the view held by the module on each get, and throws
 * NullPointerException if the module returns null.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import dagger.internal.Factory;

public final class ViewFactory implements Factory<RollerShuttersContract.View2> {
  private final RollerShuttersPresenterModule module;

  public ViewFactory(RollerShuttersPresenterModule module) {
    // This check runs only with assertions enabled; create passes the module through unchanged.
    assert module != null;
    this.module = module;
  }

  @Override
  public RollerShuttersContract.View2 get() {
    RollerShuttersContract.View2 view = module.getView();
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<RollerShuttersContract.View2> create(RollerShuttersPresenterModule module) {
    return new ViewFactory(module);
  }
}
