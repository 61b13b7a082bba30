/*
 * Wires the gas sensor screen. From a SensorGasLELModule and the app component it builds providers
 * for device id, uuid, api, repository, session and view. It combines them into a presenter
 * provider and uses that to set the fragment's presenter. The Builder must receive both
 * dependencies before build. initialize creates every provider once, in dependency order, and
 * inject only runs the stored fragment injector.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.LogsFragment;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSensorGasLELComponent implements SensorGasLELInjector {
  private MembersInjector<SensorGasLelPresenter> presenterMembersInjector;
  private Provider<Long> deviceIdProvider;
  private Provider<String> uuidProvider;
  private Provider<RxApiService> apiProvider;
  private Provider<DeviceSceneService> repositoryProvider;
  private Provider<UserSession> stateProvider;
  private Provider<SensorGasLELContract.GasView> viewProvider;
  private Provider<SensorGasLelPresenter> presenterProvider;
  private MembersInjector<SensorGasLELFragment> fragmentInjector;

  private DaggerSensorGasLELComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The presenter provider takes the six argument providers and the members
   * injector, and the fragment injector takes the presenter provider. Each must therefore be
   * assigned before the one that uses it.
   */
  private void initialize(final Builder builder) {

    // Because the supertype injector is a no-op, no StreamsLogPresenter fields are injected at
    // this level.
    this.presenterMembersInjector =
        GasPresenterMembersInjector.create(
            MembersInjectors.<StreamsLogPresenter>noOp());

    this.deviceIdProvider = ProvideFeedIdFactory.create(builder.presenterModule);

    this.uuidProvider = ProvideUuidFactory.create(builder.presenterModule);

    // The three app-level adapters keep the component and ask it on every get call, so they return
    // whatever it supplies at injection time.
    this.apiProvider = new DeviceApiProvider(builder.appComponent);

    this.repositoryProvider = new StatsApiProvider(builder.appComponent);

    this.stateProvider = new ServiceProvider(builder.appComponent);

    this.viewProvider = ProvideViewFactory.create(builder.presenterModule);

    this.presenterProvider =
        GasPresenterFactory.create(
            presenterMembersInjector,
            deviceIdProvider,
            uuidProvider,
            apiProvider,
            repositoryProvider,
            stateProvider,
            viewProvider);

    // LogsFragment fields get no injection here either; only the presenter field is set.
    this.fragmentInjector =
        SensorGasLELFragment_MembersInjector.create(
            MembersInjectors.<LogsFragment>noOp(),
            presenterProvider);
  }

  @Override
  public void inject(SensorGasLELFragment sensorGasLelFragment) {
    // Each call injects the given fragment again and asks the presenter provider anew.
    fragmentInjector.injectMembers(sensorGasLelFragment);
  }

  public static final class Builder {
    private SensorGasLELModule presenterModule;
    private BaseAppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required. A missing one fails with
     * IllegalStateException naming it.
     */
    public SensorGasLELInjector build() {
      if (presenterModule == null) {
        throw new IllegalStateException("sensorGasLELPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSensorGasLELComponent(this);
    }

    public Builder presenterModule(SensorGasLELModule presenterModule) {
      // Null is refused at once with NullPointerException, so build can only fail for a value that
      // was never set.
      if (presenterModule == null) {
        throw new NullPointerException("sensorGasLELPresenterModule");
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

  private static class DeviceApiProvider implements Provider<RxApiService> {
    private final BaseAppComponent appComponent;

    DeviceApiProvider(BaseAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxApiService get() {
      RxApiService api = appComponent.getDeviceApi();
      // A null from the app component becomes a NullPointerException instead of a null constructor
      // argument. The other two adapters follow the same rule.
      if (api == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return api;
    }
  }

  private static class StatsApiProvider implements Provider<DeviceSceneService> {
    private final BaseAppComponent appComponent;

    StatsApiProvider(BaseAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceSceneService get() {
      DeviceSceneService service = appComponent.getStatsApi();
      if (service == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return service;
    }
  }

  private static class ServiceProvider implements Provider<UserSession> {
    private final BaseAppComponent appComponent;

    ServiceProvider(BaseAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserSession get() {
      UserSession session = appComponent.getService();
      if (session == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return session;
    }
  }
}
