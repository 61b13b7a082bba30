/*
 * Holds a SceneCache.SceneCallback supplied by the caller and exposes it to the module factory. A
 * null callback is accepted here but rejected when the factory provides it.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

public class ScenePresenterModule {
  private final SceneCache.SceneCallback presenterModule;

  public ScenePresenterModule(SceneCache.SceneCallback presenterModule) {
    this.presenterModule = presenterModule;
  }

  SceneCache.SceneCallback getModule() {
    return presenterModule;
  }
}
