/*
 * Wires a Switches3Fragment to a Switches3Presenter built on demand. The Builder collects a
 * Switches3PresenterModule, which supplies the feed id, uuid and view, and a BaseAppComponent,
 * which supplies the two API services and the user session. initialize chains these into a
 * presenter factory and then a fragment injector, and inject runs that injector on a fragment. The
 * component holds no presenter instance of its own, only providers, and build refuses to run
 * unless both parts are set.
 */
package com.brirebex.smarthome.wifiapp.device.switches3;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DaggerSwitches3Component implements Switches3Component {
  private MembersInjector<Switches3Presenter> switches3PresenterMembersInjector;

  private Provider<Long> feedIdProvider;

  private Provider<String> uuidProvider;

  private Provider<RxApiService> apiProvider;

  private Provider<DeviceSceneService> deviceProvider;

  private Provider<UserSession> appProvider;

  private Provider<Switches3Contract.Switches3View> viewProvider;

  private Provider<Switches3Presenter> switches3PresenterProvider;

  private MembersInjector<Switches3Fragment> switches3FragmentMembersInjector;

  private DaggerSwitches3Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters because each create call captures the current value of the
   * fields passed to it. The module providers and the three app-component providers must be set
   * before Switches3PresenterFactory.create, and the presenter provider before the fragment
   * injector; otherwise a null would be handed into a later factory.
   */
  private void initialize(final Builder builder) {
    // The supertype injector is a no-op, so injecting a presenter comes down to its setupListeners
    // call.
    this.switches3PresenterMembersInjector = Switches3MembersInjector.create(MembersInjectors.noOp());
    this.feedIdProvider = Switches3FeedIdFactory.create(builder.presenterModule);
    this.uuidProvider = Switches3UuidFactory.create(builder.presenterModule);
    // Each of the three anonymous factories reads builder.appComponent once when it is created and
    // calls it on every get. RxApiService comes from getDeviceApi, DeviceSceneService from
    // getStatsApi and UserSession from getService, and a null result is turned into a
    // NullPointerException.
    this.apiProvider =
        new Factory<RxApiService>() {
          private final BaseAppComponent appComponent = builder.appComponent;

          @Override
          public RxApiService get() {
            RxApiService provided = appComponent.getDeviceApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.deviceProvider =
        new Factory<DeviceSceneService>() {
          private final BaseAppComponent appComponent = builder.appComponent;

          @Override
          public DeviceSceneService get() {
            DeviceSceneService provided = appComponent.getStatsApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.appProvider =
        new Factory<UserSession>() {
          private final BaseAppComponent appComponent = builder.appComponent;

          @Override
          public UserSession get() {
            UserSession provided = appComponent.getService();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.viewProvider = Switches3ViewFactory.create(builder.presenterModule);
    this.switches3PresenterProvider =
        Switches3PresenterFactory.create(
            switches3PresenterMembersInjector,
            feedIdProvider,
            uuidProvider,
            apiProvider,
            deviceProvider,
            appProvider,
            viewProvider);
    this.switches3FragmentMembersInjector =
        Switches3Fragment_MembersInjector.create(MembersInjectors.noOp(), switches3PresenterProvider);
  }

  @Override
  public void inject(Switches3Fragment fragment) {
    switches3FragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private Switches3PresenterModule presenterModule;

    private BaseAppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required, so a missing one fails here with IllegalStateException rather than
     * later inside a provider.
     */
    public Switches3Component build() {
      if (presenterModule == null) {
        throw new IllegalStateException("switches3PresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSwitches3Component(this);
    }

    /**
     * Null is rejected at once with a NullPointerException, so build only ever meets parts that
     * were never set, never parts explicitly set to null.
     */
    public Builder presenterModule(Switches3PresenterModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("switches3PresenterModule");
      }
      this.presenterModule = presenterModule;
      return this;
    }

    public Builder appComponent(BaseAppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
