/*
 * Wires a Switches1Fragment to a Switches1Presenter through Dagger. The Builder needs both a
 * Switches1Module and a BaseAppComponent. From them, initialize builds a chain of factories:
 * providers backed by the module for feed id, uuid and view, and wrappers over BaseAppComponent
 * for the API service, the scene service and the user session. A presenter provider combines
 * these, and the fragment injector draws on it. Calling inject runs that fragment injector, which
 * asks the presenter provider for its presenter.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

public final class DaggerSwitches1Component implements Switches1Component {
  private javax.inject.Provider<Long> feedIdProvider;

  private javax.inject.Provider<String> uuidProvider;

  private javax.inject.Provider<RxApiService> apiProvider;

  private javax.inject.Provider<DeviceSceneService> deviceSceneServiceProvider;

  private javax.inject.Provider<UserSession> userSessionProvider;

  private javax.inject.Provider<Switches1Contract.View2> viewProvider;

  /**
   * This provider is not scoped, so every get builds a new Switches1Presenter and queries all its
   * providers again.
   */
  private javax.inject.Provider<Switches1Presenter> slotPresenterProvider;

  private dagger.MembersInjector<Switches1Presenter> presenterMembersInjector;

  private dagger.MembersInjector<Switches1Fragment> fragmentMembersInjector;

  private DaggerSwitches1Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // This is built first because the presenter provider takes it as an argument. DevicePresenter
    // gets a no-op injector, so only setupListeners runs after construction.
    this.presenterMembersInjector =
        Switches1PresenterMembersInjector.create(
            dagger.internal.MembersInjectors.<DevicePresenter>noOp());
    this.feedIdProvider =
        FeedIdProvider.create(builder.switches1PresenterModule);
    this.uuidProvider =
        UuidProvider.create(builder.switches1PresenterModule);
    // Each of the three BaseAppComponent wrappers captures builder.baseAppComponent once and calls
    // it on every get. A null result throws NullPointerException. The API service comes from
    // getDeviceApi, the scene service from getStatsApi, and the session from getService.
    this.apiProvider =
        new dagger.internal.Factory<RxApiService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public RxApiService get() {
            RxApiService api = baseAppComponent.getDeviceApi();
            if (api == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return api;
          }
        };
    this.deviceSceneServiceProvider =
        new dagger.internal.Factory<DeviceSceneService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public DeviceSceneService get() {
            DeviceSceneService service = baseAppComponent.getStatsApi();
            if (service == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return service;
          }
        };
    this.userSessionProvider =
        new dagger.internal.Factory<UserSession>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public UserSession get() {
            UserSession session = baseAppComponent.getService();
            if (session == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return session;
          }
        };
    this.viewProvider =
        ViewProvider.create(builder.switches1PresenterModule);
    // The argument order must match Switches1PresenterProvider.create's parameters, which follow
    // the Switches1Presenter constructor.
    this.slotPresenterProvider =
        Switches1PresenterProvider.create(
            presenterMembersInjector,
            feedIdProvider,
            uuidProvider,
            apiProvider,
            deviceSceneServiceProvider,
            userSessionProvider,
            viewProvider);
    // The fragment's superclass gets a no-op injector, so injection only sets presenter21.
    this.fragmentMembersInjector =
        Switches1Fragment_MembersInjector.create(
            dagger.internal.MembersInjectors.<DeviceSetTimerFragment>noOp(), slotPresenterProvider);
  }

  @Override
  public void inject(Switches1Fragment fragment) {
    // Each call fetches a presenter from the unscoped slotPresenterProvider, so injecting twice
    // builds two presenters.
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private Switches1Module switches1PresenterModule;

    private BaseAppComponent baseAppComponent;

    private Builder() {
    }

    public Switches1Component build() {
      // The setters already reject null, so these checks only fail when a setter was never called.
      if (switches1PresenterModule == null) {
        throw new IllegalStateException("switches1PresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSwitches1Component(this);
    }

    public Builder switches1PresenterModule(Switches1Module switches1PresenterModule) {
      if (switches1PresenterModule == null) {
        throw new NullPointerException("switches1PresenterModule");
      }
      this.switches1PresenterModule = switches1PresenterModule;
      return this;
    }

    public Builder baseAppComponent(BaseAppComponent baseAppComponent) {
      if (baseAppComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.baseAppComponent = baseAppComponent;
      return this;
    }
  }
}
