/*
 * Supplies the view for the switches2 presenter from Switches2PresenterModule.getView on every get
 * call. A null view is rejected with a NullPointerException, so the presenter factory never
 * receives an absent view.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import dagger.internal.Factory;

public final class Switches2ViewFactory implements Factory<Switches2Contract.View2> {
  private final Switches2PresenterModule module;

  public Switches2ViewFactory(Switches2PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Switches2Contract.View2 get() {
    Switches2Contract.View2 provided = module.getView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Switches2Contract.View2> create(Switches2PresenterModule module) {
    return new Switches2ViewFactory(module);
  }
}
