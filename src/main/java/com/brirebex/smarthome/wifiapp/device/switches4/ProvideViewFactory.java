/*
 * Supplies the Switches4Contract.View2 held by Switches4PresenterModule, which for this screen is
 * the fragment passed to the module.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

public final class ProvideViewFactory implements dagger.internal.Factory {
  private final Switches4PresenterModule module;

  @Override
  public Object get() {
    return provideView();
  }

  public ProvideViewFactory(Switches4PresenterModule module) {
    assert module != null;
    this.module = module;
  }
  public Switches4Contract.View2 provideView() {
    Switches4Contract.View2 provided = module.view();
    // A null view stops presenter construction with NullPointerException rather than handing the
    // presenter a missing view.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Switches4Contract.View2> create(Switches4PresenterModule module) {    return new ProvideViewFactory(module);
  }
}
