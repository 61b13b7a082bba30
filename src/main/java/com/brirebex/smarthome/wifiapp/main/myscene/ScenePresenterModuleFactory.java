/*
 * A Dagger factory that supplies the SceneCallback held by a ScenePresenterModule, reading it from
 * the module on each get call.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

public final class ScenePresenterModuleFactory
    implements dagger.internal.Factory<com.brirebex.smarthome.wifiapp.main.myscene.SceneCache.SceneCallback> {
  private final ScenePresenterModule module;

  public ScenePresenterModuleFactory(ScenePresenterModule module) {
    // Checked only with assertions enabled; without them, a null module fails with
    // NullPointerException at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public com.brirebex.smarthome.wifiapp.main.myscene.SceneCache.SceneCallback get() {
    com.brirebex.smarthome.wifiapp.main.myscene.SceneCache.SceneCallback callback = module.getModule();
    // A null callback becomes an immediate NullPointerException, so dependents such as
    // ScenePresenterFactory receive either a non-null callback or this failure.
    if (callback == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return callback;
  }

  public static dagger.internal.Factory<com.brirebex.smarthome.wifiapp.main.myscene.SceneCache.SceneCallback> create(
      ScenePresenterModule module) {
    return new ScenePresenterModuleFactory(module);
  }
}
