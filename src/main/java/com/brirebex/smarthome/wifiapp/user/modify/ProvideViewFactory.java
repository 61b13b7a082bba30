/*
 * Supplies the modify screen's view by calling ModifyModule.provideView on every get, and refuses
 * a null result.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory<ModifyContract.View2> {
  private final ModifyModule module;

  public ProvideViewFactory(ModifyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ModifyContract.View2 get() {
    ModifyContract.View2 provided = module.provideView();
    // A null from the module becomes an immediate NullPointerException instead of being passed on
    // to the presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ModifyContract.View2> create(ModifyModule module) {
    return new ProvideViewFactory(module);
  }
}
