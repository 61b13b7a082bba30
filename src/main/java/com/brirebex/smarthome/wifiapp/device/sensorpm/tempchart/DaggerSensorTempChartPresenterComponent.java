/*
 * Builds, through Dagger, the object graph that gives a SensorTempChartFragment its presenter. A
 * Builder collects the module and the app-wide BaseAppComponent, initialize wires one provider per
 * constructor argument of SensorTempChartPresenter, and inject hands the fragment to a members
 * injector that pulls a presenter from that chain. Device id, key and view come from the module,
 * while the API services and user session come from BaseAppComponent. No provider here caches its
 * value, so each inject call builds a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerSensorTempChartPresenterComponent implements SensorTempChartPresenterComponent {
  /**
   * Runs the presenter's post-construction step, setupListeners via
   * SensorTempChartPresenterMembersInjector, after each new presenter is built.
   */
  private MembersInjector<SensorTempChartPresenter> presenterMembersInjector;

  private Provider<Long> deviceIdProvider;

  private Provider<String> deviceKeyProvider;

  private Provider<RxApiService> rxApiServiceProvider;

  private Provider<DeviceSceneService> deviceSceneServiceProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<SensorTempChartContract.View> viewProvider;

  /**
   * Unscoped: each get() constructs a fresh SensorTempChartPresenter with fresh values from every
   * upstream provider.
   */
  private Provider<SensorTempChartPresenter> presenterProvider;

  private MembersInjector<SensorTempChartFragment> fragmentMembersInjector;

  /**
   * Only Builder.build calls this, after checking both inputs are non-null; the assert checks only
   * when Java assertions are enabled.
   */
  private DaggerSensorTempChartPresenterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every provider field is read when presenterProvider and fragmentMembersInjector
   * are created, so those two must be assigned last or they would receive null providers.
   */
  private void initialize(final Builder builder) {
    this.presenterMembersInjector =
        SensorTempChartPresenterMembersInjector.create(MembersInjectors.noOp());
    this.deviceIdProvider = ProvideDeviceIdFactory.create(builder.sensorTempChartPresenterModule);
    this.deviceKeyProvider = ProvideDeviceKeyFactory.create(builder.sensorTempChartPresenterModule);
    // Each of these three factories copies the BaseAppComponent reference when it is made and
    // calls the getter on every get(), so the service is fetched again for each new presenter; a
    // null result becomes a NullPointerException instead of a null constructor argument.
    this.rxApiServiceProvider =
        new Factory<RxApiService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public RxApiService get() {
            return rxApiService();
          }

          public RxApiService rxApiService() {
            RxApiService result = baseAppComponent.getDeviceApi();
            if (result == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return result;
          }
        };
    // getStatsApi supplies the DeviceSceneService argument.
    this.deviceSceneServiceProvider =
        new Factory<DeviceSceneService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public DeviceSceneService get() {
            return deviceSceneService();
          }

          public DeviceSceneService deviceSceneService() {
            DeviceSceneService result = baseAppComponent.getStatsApi();
            if (result == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return result;
          }
        };
    // getService supplies the UserSession argument.
    this.userSessionProvider =
        new Factory<UserSession>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public UserSession get() {
            return userSession();
          }

          public UserSession userSession() {
            UserSession result = baseAppComponent.getService();
            if (result == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return result;
          }
        };
    // The view comes from the same module instance as the id and key.
    this.viewProvider = ProvideViewFactory.create(builder.sensorTempChartPresenterModule);
    // Argument order must match the factory's create signature: members injector, id, key,
    // RxApiService, DeviceSceneService, UserSession, view.
    this.presenterProvider =
        SensorTempChartPresenterFactory.create(
            presenterMembersInjector,
            deviceIdProvider,
            deviceKeyProvider,
            rxApiServiceProvider,
            deviceSceneServiceProvider,
            userSessionProvider,
            viewProvider);
    // The fragment's supertype gets no members injected; only sensorTempPresenter is set.
    this.fragmentMembersInjector =
        SensorTempChartFragmentMembersInjector.create(
            MembersInjectors.noOp(),
            presenterProvider);
  }

  /**
   * Sets the fragment's presenter field, which stays null until this runs; calling it again
   * replaces it with a newly built presenter.
   */
  @Override
  public void inject(SensorTempChartFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both setters must be called before build; neither input has a default.
   */
  public static final class Builder {
    private SensorTempChartPresenterModule sensorTempChartPresenterModule;

    private BaseAppComponent baseAppComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either input is missing; the setters already reject explicit
     * nulls, so these checks catch a setter that was never called.
     */
    public SensorTempChartPresenterComponent build() {
      if (sensorTempChartPresenterModule == null) {
        throw new IllegalStateException("sensorTempChartPresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSensorTempChartPresenterComponent(this);
    }

    public Builder sensorTempChartPresenterModule(
        SensorTempChartPresenterModule sensorTempChartPresenterModule) {
      if (sensorTempChartPresenterModule == null) {
        throw new NullPointerException("sensorTempChartPresenterModule");
      }
      this.sensorTempChartPresenterModule = sensorTempChartPresenterModule;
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
