/*
 * Provider of the SlotView, read from SwitchS2Module on each get; when built by the fragment, it
 * gives back that fragment.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import dagger.internal.Factory;

public final class SwitchS2Module_ProvideViewFactory implements Factory<SceneSwitchContract.SlotView> {
  private final SwitchS2Module module;

  public SwitchS2Module_ProvideViewFactory(SwitchS2Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SceneSwitchContract.SlotView get() {
    // A null view stops injection here, before the presenter is constructed.
    SceneSwitchContract.SlotView view = module.getView();
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<SceneSwitchContract.SlotView> create(SwitchS2Module module) {
    return new SwitchS2Module_ProvideViewFactory(module);
  }
}
