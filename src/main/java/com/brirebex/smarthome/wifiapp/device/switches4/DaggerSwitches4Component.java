/*
 * Wires the object graph for the four-switch screen. A Builder takes a Switches4PresenterModule
 * and a BaseAppComponent, initialize turns them into providers, and injectMembers fills a
 * Switches4Fragment. The module supplies the device id, stream id and view, and the app component
 * supplies two API services and the user session. PresenterFactory combines all six into a
 * Switches4Presenter. No provider here caches, so every get() on presenterProvider constructs a
 * new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

public final class DaggerSwitches4Component implements Switches4Component {
  /**
   * Run on every presenter after its constructor; it is built from a no-op supertype injector.
   */
  private dagger.MembersInjector<Switches4Presenter> presenterLazy;

  private javax.inject.Provider<Long> deviceIdProvider;

  private javax.inject.Provider<String> streamIdProvider;

  private javax.inject.Provider<RxApiService> apiProvider;

  private javax.inject.Provider<DeviceSceneService> commandProvider;

  private javax.inject.Provider<UserSession> accountProvider;

  private javax.inject.Provider<Switches4Contract.View2> viewProvider;

  private javax.inject.Provider<Switches4Presenter> presenterProvider;

  private dagger.MembersInjector<Switches4Fragment> fragmentInjector;

  /**
   * The assert is checked only when assertions are enabled; the builder reaching here always comes
   * from build(this).
   */
  private DaggerSwitches4Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives earlier fields as arguments, so all six providers must
   * exist before PresenterFactory.create, and presenterProvider must exist before the fragment
   * injector.
   */
  private void initialize(final Builder builder) {

    this.presenterLazy =
        SlotPresenterMembersInjector.create(dagger.internal.MembersInjectors.noOp());

    this.deviceIdProvider = ProvideDeviceIdFactory.create(builder.presenterModule);

    this.streamIdProvider = ProvideStreamIdFactory.create(builder.presenterModule);

    this.apiProvider =
        new dagger.internal.Factory() {
          // Captured when initialize runs, so later changes to the builder do not reach this
          // provider.
          private final BaseAppComponent appComponent = builder.appComponent;

          @Override
          public Object get() {
            return provideApi();
          }

          public RxApiService provideApi() {
            // getDeviceApi is queried again on every get(); a null result becomes an immediate
            // NullPointerException instead of being injected.
            RxApiService provided = appComponent.getDeviceApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.commandProvider =
        new dagger.internal.Factory() {
          private final BaseAppComponent appComponent = builder.appComponent;

          @Override
          public Object get() {
            return provideService();
          }

          public DeviceSceneService provideService() {
            // Same pattern, backed by getStatsApi.
            DeviceSceneService provided = appComponent.getStatsApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.accountProvider =
        new dagger.internal.Factory() {
          private final BaseAppComponent appComponent = builder.appComponent;

          @Override
          public Object get() {
            return provideSession();
          }

          public UserSession provideSession() {
            // Same pattern, backed by getService.
            UserSession provided = appComponent.getService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.viewProvider = ProvideViewFactory.create(builder.presenterModule);

    this.presenterProvider =
        PresenterFactory.create(
            presenterLazy,
            deviceIdProvider,
            streamIdProvider,
            apiProvider,
            commandProvider,
            accountProvider,
            viewProvider);

    // The no-op supertype injector means no superclass members are injected through this
    // component.
    this.fragmentInjector =
        Switches4FragmentMembersInjector.create(
            dagger.internal.MembersInjectors.noOp(), presenterProvider);
  }

  @Override
  public void injectMembers(Switches4Fragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private Switches4PresenterModule presenterModule;

    private BaseAppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required; a missing one fails here with IllegalStateException naming it,
     * rather than later as a null provider.
     */
    public Switches4Component build() {
      if (presenterModule == null) {
        throw new IllegalStateException("switches4PresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSwitches4Component(this);
    }

    /**
     * Null is rejected at once; calling again replaces the earlier module.
     */
    public Builder presenterModule(Switches4PresenterModule switches4PresenterModule) {
      if (switches4PresenterModule == null) {
        throw new NullPointerException("switches4PresenterModule");
      }
      this.presenterModule = switches4PresenterModule;
      return this;
    }

    public Builder appComponent(BaseAppComponent baseAppComponent) {
      if (baseAppComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.appComponent = baseAppComponent;
      return this;
    }
  }
}
