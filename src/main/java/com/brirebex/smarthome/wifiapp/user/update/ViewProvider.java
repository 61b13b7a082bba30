/*
 * Factory that returns the view held by an UpdateModule on each get call, throwing
 * NullPointerException when the module holds no view.
 */
package com.brirebex.smarthome.wifiapp.user.update;

public final class ViewProvider implements dagger.internal.Factory<UpdateContract.UpdateView> {
  private final UpdateModule module;

  public ViewProvider(UpdateModule module) {
    // This assert runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public UpdateContract.UpdateView get() {
    UpdateContract.UpdateView returnValue = module.getView();
    if (returnValue == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return returnValue;
  }

  public static dagger.internal.Factory<UpdateContract.UpdateView> create(UpdateModule module) {
    return new ViewProvider(module);
  }
}
