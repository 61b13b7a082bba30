/*
 * Wires the scene switch screen's dependencies. A Builder collects a SceneSwitchModule and a
 * BaseAppComponent, and initialize turns them into providers for the device id, scene name, view
 * listener and three services. Those providers feed SceneSwitchPresenterFactory. inject hands a
 * SceneSwitchFragment to a members injector that stores a newly built presenter in it. None of
 * these providers cache, so every inject call builds a new presenter and asks BaseAppComponent
 * again for each service.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSceneSwitchComponent implements SceneSwitchComponent {
  private Provider<DeviceSceneService> deviceInfoProvider;

  private Provider<RxApiService> apiClientProvider;

  private Provider<UserSession> deviceProvider;

  private Provider<SceneSwitchParser.SceneSwitchListener> viewProvider;

  private Provider<Long> deviceIdProvider;

  private Provider<String> sceneNameProvider;

  private Provider<SceneSwitchPresenter> presenterFactory;

  private MembersInjector<SceneSwitchPresenter> presenterMembersInjector;

  private MembersInjector<SceneSwitchFragment> fragmentMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked both inputs, so the assert
   * holds for every instance.
   */
  private DaggerSceneSwitchComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: presenterMembersInjector must exist before presenterFactory, which takes it,
   * and presenterFactory before fragmentMembersInjector. Each anonymous Factory copies
   * builder.baseAppComponent into its own field, so it keeps working after the builder is gone.
   */
  private void initialize(final Builder builder) {  
    // With the no-op base injector, the only step run on each new presenter is
    // SceneSwitchMembersInjector's call to setupListeners.
    this.presenterMembersInjector = 
        SceneSwitchMembersInjector.create(MembersInjectors.noOp());
    this.deviceIdProvider = DeviceIdFactory.create(builder.module);
    this.sceneNameProvider = SceneNameFactory.create(builder.module);
    this.apiClientProvider =
        new Factory<RxApiService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public RxApiService get() {
            // Asked anew on every get(). A null from BaseAppComponent fails here with
            // NullPointerException instead of reaching the presenter constructor.
            RxApiService provided = baseAppComponent.getDeviceApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.deviceInfoProvider =
        new Factory<DeviceSceneService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public DeviceSceneService get() {
            DeviceSceneService provided = baseAppComponent.getStatsApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.deviceProvider =
        new Factory<UserSession>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public UserSession get() {
            UserSession provided = baseAppComponent.getService();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.viewProvider = SceneSwitchViewFactory.create(builder.module);
    // Providers are passed by reference, so their values are read each time a presenter is built,
    // not here.
    this.presenterFactory = SceneSwitchPresenterFactory.create(presenterMembersInjector, deviceIdProvider, sceneNameProvider, apiClientProvider, deviceInfoProvider, deviceProvider, viewProvider);
    this.fragmentMembersInjector = SceneSwitchFragmentInjector.create(
            MembersInjectors.noOp(),
            presenterFactory);
  }

  /**
   * Each call builds and assigns a new presenter, so calling it twice on one fragment replaces the
   * first presenter.
   */
  @Override
  public void inject(SceneSwitchFragment fragment) {  
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SceneSwitchModule module;

    private BaseAppComponent baseAppComponent;

    private Builder() {
    }

    /**
     * Both setters must have been called. A missing one fails here with IllegalStateException
     * rather than later during injection.
     */
    public SceneSwitchComponent build() {
      if (module == null) {
        throw new IllegalStateException("sceneSwitchPresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSceneSwitchComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException. Calling it again overwrites the earlier
     * module.
     */
    public Builder setModule(SceneSwitchModule module) {
      if (module == null) {
        throw new NullPointerException("sceneSwitchPresenterModule");
      }
      this.module = module;
      return this;
    }

    public Builder setBaseAppComponent(BaseAppComponent baseAppComponent) {
      if (baseAppComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.baseAppComponent = baseAppComponent;
      return this;
    }
  }
}
