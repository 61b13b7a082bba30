/*
 * Supplies the Switches3View for the presenter from Switches3PresenterModule.getView on each get
 * call, which returns the module's inherited presenter field. A null there is turned into a
 * NullPointerException instead of reaching the presenter constructor.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import dagger.internal.Factory;

public final class Switches3ViewFactory implements Factory<Switches3Contract.Switches3View> {
  private final Switches3PresenterModule module;

  public Switches3ViewFactory(Switches3PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Switches3Contract.Switches3View get() {
    Switches3Contract.Switches3View provided = module.getView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Switches3Contract.Switches3View> create(Switches3PresenterModule module) {
    return new Switches3ViewFactory(module);
  }
}
