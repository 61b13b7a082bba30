/*
 * Wires the sensor-human screen. The Builder takes a SensorHumanPresenterModule and a
 * BaseAppComponent, build checks both, and initialize turns them into providers. The module
 * supplies the feed id, uuid and view, and the base component supplies RxApiService,
 * DeviceSceneService and UserSession. These feed SensorHumanPresenterFactory, whose provider the
 * fragment injector uses, so each inject call constructs a new SensorHumanPresenter and stores it
 * in the fragment. All wiring happens once in the constructor, and inject is the only instance
 * method offered.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.LogsFragment;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerSensorHumanComponent implements SensorHumanComponent {
  private Provider<SensorHumanPresenter> presenterProvider;

  private Provider<Long> feedIdProvider;

  private Provider<String> uuidProvider;

  private Provider<RxApiService> clientProvider;

  private Provider<DeviceSceneService> deviceProvider;

  private Provider<UserSession> avProvider;

  private Provider<SensorHumanContract.View2> viewProvider;

  private MembersInjector<SensorHumanPresenter> presenterMembersInjector;

  private MembersInjector<SensorHumanFragment> fragmentMembersInjector;

  /**
   * Private: instances come only from Builder.build, which has already checked both inputs.
   */
  private DaggerSensorHumanComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The base injector is a no-op, so presenter member injection reduces to calling
    // setupListeners.
    this.presenterMembersInjector =
        SensorHumanPresenterMembersInjector.create(
            MembersInjectors.<StreamsLogPresenter>noOp());

    // Module-backed providers keep builder.presenterModule and call it again on every get.
    this.feedIdProvider = ProvideFeedIdFactory.create(builder.presenterModule);

    this.uuidProvider = ProvideUuidFactory.create(builder.presenterModule);

    // Each base-app factory copies builder.baseAppComponent into its own final field when created,
    // so it no longer depends on the builder. Every get asks the component again and turns a null
    // answer into NullPointerException.
    this.clientProvider =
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

    // Same pattern: DeviceSceneService is taken from getStatsApi.
    this.deviceProvider =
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

    // Same pattern: UserSession is taken from getService.
    this.avProvider =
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

    this.viewProvider = ProvideViewFactory.create(builder.presenterModule);

    // Must follow the six provider assignments above, because the fields are read here. A
    // reordered line would pass null, which the factory's assert catches only with assertions
    // enabled.
    this.presenterProvider =
        SensorHumanPresenterFactory.create(
            presenterMembersInjector,
            feedIdProvider,
            uuidProvider,
            clientProvider,
            deviceProvider,
            avProvider,
            viewProvider);

    // Built last because it takes presenterProvider. The LogsFragment base injector is a no-op, so
    // injecting a fragment only sets its presenter15.
    this.fragmentMembersInjector =
        SensorHumanFragmentMembersInjector.create(
            MembersInjectors.<LogsFragment>noOp(), presenterProvider);
  }

  @Override
  public void inject(SensorHumanFragment fragment) {
    // Each call obtains a fresh presenter, so injecting the same fragment twice replaces
    // presenter15 with a new one.
    fragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required inputs. Setters reject null at once and build rejects anything left
   * unset, so a missing input fails here rather than on the first get.
   */
  public static final class Builder {
    private SensorHumanPresenterModule presenterModule;

    private BaseAppComponent baseAppComponent;

    private Builder() {}

    public SensorHumanComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException("sensorHumanPresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSensorHumanComponent(this);
    }

    public Builder presenterModule(SensorHumanPresenterModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("sensorHumanPresenterModule");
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
