/*
 * Supplies the view listener from a SceneSwitchModule to the presenter factory. It reads the
 * module's getView on each get() and throws NullPointerException if the result is null, so a
 * missing view fails during injection.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import dagger.internal.Factory;

public final class SceneSwitchViewFactory implements Factory<SceneSwitchParser.SceneSwitchListener> {
  private final SceneSwitchModule module;

  public SceneSwitchViewFactory(SceneSwitchModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public SceneSwitchParser.SceneSwitchListener get() {  
    SceneSwitchParser.SceneSwitchListener provided = module.getView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SceneSwitchParser.SceneSwitchListener> create(SceneSwitchModule module) { 
    return new SceneSwitchViewFactory(module);
  }
}
