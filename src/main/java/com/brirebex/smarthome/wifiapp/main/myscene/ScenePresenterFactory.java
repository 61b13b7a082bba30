/*
 * Creates ScenePresenter instances from four providers: the scene callback, the
 * DeviceSceneService, the RxApiService and the application. Each get reads every provider afresh
 * and builds a new presenter with nothing cached, so whether callers share one presenter depends
 * on how they use this factory.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

public final class ScenePresenterFactory
    implements dagger.internal.Factory<com.brirebex.smarthome.wifiapp.main.myscene.ScenePresenter> {
  private final javax.inject.Provider<com.brirebex.smarthome.wifiapp.main.myscene.SceneCache.SceneCallback> modules;
  private final javax.inject.Provider<com.brirebex.smarthome.api.service2.DeviceSceneService> deviceSceneService;
  private final javax.inject.Provider<com.brirebex.smarthome.api.service2.RxApiService> rxApiService;
  private final javax.inject.Provider<com.brirebex.smarthome.wifiapp.AppApplication> application;

  public ScenePresenterFactory(
      javax.inject.Provider<com.brirebex.smarthome.wifiapp.main.myscene.SceneCache.SceneCallback> modules,
      javax.inject.Provider<com.brirebex.smarthome.api.service2.DeviceSceneService> deviceSceneService,
      javax.inject.Provider<com.brirebex.smarthome.api.service2.RxApiService> rxApiService,
      javax.inject.Provider<com.brirebex.smarthome.wifiapp.AppApplication> application) {
    // These asserts catch null providers only when assertions are enabled. Otherwise a null
    // provider surfaces as a NullPointerException on the first get.
    assert modules != null;
    this.modules = modules;
    assert deviceSceneService != null;
    this.deviceSceneService = deviceSceneService;
    assert rxApiService != null;
    this.rxApiService = rxApiService;
    assert application != null;
    this.application = application;
  }

  @Override
  public com.brirebex.smarthome.wifiapp.main.myscene.ScenePresenter get() {

    // The argument order must match the ScenePresenter constructor's parameters. All four provider
    // calls run before construction, so a provider that throws stops the presenter from being
    // built.
    return new com.brirebex.smarthome.wifiapp.main.myscene.ScenePresenter(modules.get(), deviceSceneService.get(), rxApiService.get(), application.get());
  }

  /**
   * The static entry point used by the component; it behaves the same as the public constructor.
   */
  public static dagger.internal.Factory<com.brirebex.smarthome.wifiapp.main.myscene.ScenePresenter> create(
      javax.inject.Provider<com.brirebex.smarthome.wifiapp.main.myscene.SceneCache.SceneCallback> modules,
      javax.inject.Provider<com.brirebex.smarthome.api.service2.DeviceSceneService> deviceSceneService,
      javax.inject.Provider<com.brirebex.smarthome.api.service2.RxApiService> rxApiService,
      javax.inject.Provider<com.brirebex.smarthome.wifiapp.AppApplication> application) {
    return new ScenePresenterFactory(modules, deviceSceneService, rxApiService, application);
  }
}
