/*
 * Supplies the Switches1Contract.View2 held by Switches1Module on every get, and throws
 * NullPointerException if it is null. DaggerSwitches1Component passes this view to the presenter,
 * and Switches1Fragment builds the module with itself as the view argument.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

public final class ViewProvider implements dagger.internal.Factory<Switches1Contract.View2> {
  private final Switches1Module module;

  public ViewProvider(Switches1Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Switches1Contract.View2 get() {
    Switches1Contract.View2 view = module.getView();
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static dagger.internal.Factory<Switches1Contract.View2> create(Switches1Module module) {
    return new ViewProvider(module);
  }
}
