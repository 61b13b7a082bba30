/*
 * Supplies the scene view used as the presenter's view argument, asking the module on each get
 * call.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import dagger.internal.Factory;

public final class SwitchS4Module_ProvideViewFactory implements Factory<SceneSwitchContract.SceneView> {
  private final SwitchS4Module module;

  public SwitchS4Module_ProvideViewFactory(SwitchS4Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SceneSwitchContract.SceneView get() {
    SceneSwitchContract.SceneView view = module.provideView();
    // A null view fails here with NullPointerException, so the presenter is never built with a
    // null view.
    if (view == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return view;
  }

  public static Factory<SceneSwitchContract.SceneView> create(SwitchS4Module module) {
    return new SwitchS4Module_ProvideViewFactory(module);
  }
}
