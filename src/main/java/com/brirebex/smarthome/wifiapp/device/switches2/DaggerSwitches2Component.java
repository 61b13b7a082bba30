/*
 * Wires a Switches2Fragment's dependencies. The Builder collects a Switches2PresenterModule and a
 * BaseAppComponent, and build checks that both are set. The constructor then creates the provider
 * chain once. The device id, uuid and view come from the module, while the two services and the
 * user session come from the base component. All of them feed the presenter factory, and inject
 * hands the fragment to an injector that asks that factory for a presenter each time it runs.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSwitches2Component implements Switches2Component {
  private MembersInjector<Switches2Presenter> presenterLazy;

  private Provider<Long> feedIdProvider;

  private Provider<String> uuidProvider;

  private Provider<RxApiService> apiProvider;

  private Provider<DeviceSceneService> deviceModelProvider;

  private Provider<UserSession> userProvider;

  private Provider<Switches2Contract.View2> viewProvider;

  private Provider<Switches2Presenter> presenterProvider;

  private MembersInjector<Switches2Fragment> fragmentMembersInjector;

  private DaggerSwitches2Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Built over Dagger's no-op injector and passed to the presenter factory as its first
    // argument.
    this.presenterLazy =
        Switches2MembersInjector2.create(
            MembersInjectors.noOp());

    // The id, uuid and view providers are all built from the same module the builder was given.
    this.feedIdProvider = FeedIdFactory.create(builder.presenterModule);

    this.uuidProvider = UuidFactory.create(builder.presenterModule);

    // Each base-component provider keeps the component it captured at initialize time and calls it
    // on every get. A null return becomes a NullPointerException at that get call. Here
    // getDeviceApi supplies the RxApiService, getStatsApi the DeviceSceneService, and getService
    // the UserSession.
    this.apiProvider =
        new Factory<RxApiService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public RxApiService get() {
            RxApiService provided = baseAppComponent.getDeviceApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.deviceModelProvider =
        new Factory<DeviceSceneService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public DeviceSceneService get() {
            DeviceSceneService provided = baseAppComponent.getStatsApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.userProvider =
        new Factory<UserSession>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public UserSession get() {
            UserSession provided = baseAppComponent.getService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.viewProvider = Switches2ViewFactory.create(builder.presenterModule);

    // After the injector, the providers line up with the Switches2Presenter constructor: device
    // id, uuid, RxApiService, DeviceSceneService, UserSession, then view.
    this.presenterProvider =
        Switches2PresenterFactory.create(
            presenterLazy,
            feedIdProvider,
            uuidProvider,
            apiProvider,
            deviceModelProvider,
            userProvider,
            viewProvider);

    // The fragment injector runs the no-op base injection and then sets presenter22 from
    // presenterProvider.
    this.fragmentMembersInjector =
        Switches2MembersInjector.create(
            MembersInjectors.noOp(), presenterProvider);
  }

  @Override
  public void inject(Switches2Fragment fragment) {
    // Each call injects again, so calling it twice on one fragment sets presenter22 twice.
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private Switches2PresenterModule presenterModule;

    private BaseAppComponent baseAppComponent;

    private Builder() {}

    /**
     * Both parts are required, and the module is checked first. For example, with neither set, the
     * exception names only switches2PresenterModule.
     */
    public Switches2Component build() {
      if (presenterModule == null) {
        throw new IllegalStateException("switches2PresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSwitches2Component(this);
    }

    /**
     * Setters reject null at once with a NullPointerException and return the builder for chaining;
     * setting a part twice keeps the last value.
     */
    public Builder presenterModule(Switches2PresenterModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("switches2PresenterModule");
      }
      this.presenterModule = presenterModule;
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
