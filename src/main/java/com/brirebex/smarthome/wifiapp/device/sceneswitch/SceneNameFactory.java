/*
 * Supplies the scene name string from a SceneSwitchModule, fetched on every get(). It throws
 * NullPointerException when the module returns null, so no null reaches the presenter constructor.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import dagger.internal.Factory;

public final class SceneNameFactory implements Factory<String> {
  private final SceneSwitchModule module;

  public SceneNameFactory(SceneSwitchModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    String provided = module.getSceneName();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(SceneSwitchModule module) { 
    return new SceneNameFactory(module);
  }
}
