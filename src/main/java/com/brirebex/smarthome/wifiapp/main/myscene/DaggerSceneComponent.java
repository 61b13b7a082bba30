/*
 * Wires the Dagger object graph for the scene screens. The builder collects a ScenePresenterModule
 * and an AppComponent. initialize then builds providers that take the scene callback from the
 * module, and the two API services and the application from the AppComponent. Those four feed a
 * ScenePresenter factory, whose provider is handed to the members injectors for MySceneFragment
 * and AddSceneActivity. All wiring happens once in the constructor; the inject methods only run
 * the prepared injectors.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.scene.AddSceneActivity;

public final class DaggerSceneComponent implements SceneComponent {
  private javax.inject.Provider<SceneCache.SceneCallback> presenterModuleProvider;
  private javax.inject.Provider<com.brirebex.smarthome.api.service2.DeviceSceneService> deviceSceneService;
  private javax.inject.Provider<com.brirebex.smarthome.api.service2.RxApiService> rxApiService;
  private javax.inject.Provider<AppApplication> application;
  /**
   * Unscoped: each get on this provider builds a new ScenePresenter, because ScenePresenterFactory
   * does not cache.
   */
  private javax.inject.Provider<ScenePresenter> presenter;
  private dagger.MembersInjector<MySceneFragment> fragmentInjector;
  private dagger.MembersInjector<AddSceneActivity> activityInjector;

  private DaggerSceneComponent(Builder builder) {
    // build passes itself here, so builder is non-null on that path. The assert is checked only
    // when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.presenterModuleProvider =
        ScenePresenterModuleFactory.create(builder.presenterModule);

    // Each anonymous factory copies builder.appComponent into its own field, so it keeps working
    // after the builder is gone. It queries the AppComponent on every get, not once, and turns a
    // null result into an immediate NullPointerException.
    this.deviceSceneService =
        new dagger.internal.Factory<com.brirebex.smarthome.api.service2.DeviceSceneService>() {
          private final com.brirebex.smarthome.wifiapp.AppComponent appComponent =
              builder.appComponent;

          @Override
          public com.brirebex.smarthome.api.service2.DeviceSceneService get() {
            com.brirebex.smarthome.api.service2.DeviceSceneService service =
                appComponent.getStatsApi();
            if (service == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return service;
          }
        };

    this.rxApiService =
        new dagger.internal.Factory<com.brirebex.smarthome.api.service2.RxApiService>() {
          private final com.brirebex.smarthome.wifiapp.AppComponent appComponent =
              builder.appComponent;

          @Override
          public com.brirebex.smarthome.api.service2.RxApiService get() {
            com.brirebex.smarthome.api.service2.RxApiService service =
                appComponent.getDeviceApi();
            if (service == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return service;
          }
        };

    this.application =
        new dagger.internal.Factory<AppApplication>() {
          private final com.brirebex.smarthome.wifiapp.AppComponent appComponent =
              builder.appComponent;

          @Override
          public AppApplication get() {
            AppApplication app = appComponent.getApplication();
            if (app == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return app;
          }
        };

    // Order matters: this step reads the four provider fields set above, and both injectors below
    // read this one. Moving a step earlier would pass null into the factories.
    this.presenter =
        ScenePresenterFactory.create(
            presenterModuleProvider, deviceSceneService, rxApiService, application);

    // The noOp injector passed first does nothing, so the presenter provider is the only
    // dependency given to this injector.
    this.fragmentInjector =
        MySceneFragmentMembersInjector.create(
            dagger.internal.MembersInjectors.noOp(),
            presenter);

    this.activityInjector =
        com.brirebex.smarthome.wifiapp.scene.AddSceneActivityMembersInjector.create(
            dagger.internal.MembersInjectors.noOp(),
            presenter);
  }

  @Override
  public void inject(MySceneFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AddSceneActivity activity) {
    activityInjector.injectMembers(activity);
  }

  /**
   * build throws IllegalStateException if either setter was never called, and the setters reject
   * null. A built component therefore always has both a module and an AppComponent.
   */
  public static final class Builder {
    private ScenePresenterModule presenterModule;

    private com.brirebex.smarthome.wifiapp.AppComponent appComponent;

    private Builder() {}

    public SceneComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException("scenePresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerSceneComponent(this);
    }

    /**
     * Returns the builder for chaining; calling a setter twice keeps the last value.
     */
    public Builder presenterModule(ScenePresenterModule scenePresenterModule) {
      if (scenePresenterModule == null) {
        throw new NullPointerException("scenePresenterModule");
      }
      this.presenterModule = scenePresenterModule;
      return this;
    }

    public Builder appComponent(com.brirebex.smarthome.wifiapp.AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
