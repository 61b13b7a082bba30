/*
 * Dependency-injection component that fills a MainActivity with UpdatePresenter instances. The
 * builder collects an UpdateModule and an AppComponent, initialize chains providers from them, and
 * inject delegates to the resulting members injector. The API service comes from the AppComponent,
 * the view from the module, and each presenter is built from both.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import com.brirebex.smarthome.wifiapp.AppComponent;
import com.brirebex.smarthome.wifiapp.main.MainActivity;

public final class DaggerUpdateComponent implements UpdateComponent {
  private dagger.MembersInjector<MainActivity> activityInjector;
  private javax.inject.Provider<com.brirebex.smarthome.api.service2.DeviceSceneService> apiServiceProvider;
  private javax.inject.Provider<UpdateContract.UpdateView> contractViewProvider;
  private javax.inject.Provider<UpdatePresenter> presenterProvider;

  private DaggerUpdateComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Order matters here: each provider is built from those created before it, so presenterProvider
   * needs apiServiceProvider and contractViewProvider to exist first. None of these providers
   * caches, so every presenter request builds a new UpdatePresenter and fetches the service and
   * view again.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider = new dagger.internal.Factory<com.brirebex.smarthome.api.service2.DeviceSceneService>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public com.brirebex.smarthome.api.service2.DeviceSceneService get() {
        com.brirebex.smarthome.api.service2.DeviceSceneService returnValue = appComponent.getStatsApi();
        // A null service from the app component fails here, when a presenter is built, not when
        // the component is built.
        if (returnValue == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        return returnValue;
      }
    };
    this.contractViewProvider = ViewProvider.create(builder.updateModule);
    this.presenterProvider = PresenterProvider.create(apiServiceProvider, contractViewProvider);
    this.activityInjector = com.brirebex.smarthome.wifiapp.main.MainActivityMembersInjector.create(dagger.internal.MembersInjectors.noOp(), presenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UpdateModule updateModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both dependencies are required, and a missing one throws IllegalStateException here instead
     * of failing later inside a provider.
     */
    public UpdateComponent build() {
      if (updateModule == null) {
        throw new IllegalStateException("updatePresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerUpdateComponent(this);
    }

    public Builder updateModule(UpdateModule updateModule) {
      if (updateModule == null) {
        throw new NullPointerException("updatePresenterModule");
      }
      this.updateModule = updateModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
