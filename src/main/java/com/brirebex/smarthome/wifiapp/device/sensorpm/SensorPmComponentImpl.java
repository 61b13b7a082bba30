/*
 * Builds the object graph for one PM sensor screen and injects it into a SensorPmFragment. The
 * Builder collects a SensorPmPresenterModule, which supplies the device id, uuid and view, and a
 * BaseAppComponent, which supplies the two API services and the user session. initialize wraps
 * each source in a provider, feeds all of them to SensorPmPresenter_Factory, and hands that
 * factory to the fragment's members injector. No provider here caches its result, so each inject
 * call builds a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;
import javax.inject.Provider;

public final class SensorPmComponentImpl implements SensorPmComponent {
  private MembersInjector<SensorPmFragment> fragmentInjector;

  private MembersInjector<SensorPmPresenter> sensorPmPresenterLazy;

  private Provider<SensorPmPresenter> presenterProvider;

  private Provider<Long> idProvider;

  private Provider<String> uuidProvider;

  private Provider<RxApiService> deviceStoreProvider;

  private Provider<DeviceSceneService> deviceProvider;

  private Provider<UserSession> managerProvider;

  private Provider<SensorPmContract.View2> viewProvider;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or app
   * component, so initialize can read both without checks.
   */
  private SensorPmComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created before presenterProvider because SensorPmPresenter_Factory takes them as
   * constructor arguments, and fragmentInjector comes last because it needs presenterProvider.
   */
  private void initialize(final Builder builder) {
    // The supertype injector is a no-op, so injecting a presenter only runs SensorPmPresenter's
    // own step, which is its setupListeners call.
    this.sensorPmPresenterLazy = SensorPmPresenter_MembersInjector.create(MembersInjectors.<DevicePresenter>noOp());
    this.idProvider = SensorPmPresenterModule_ProvideIdFactory.create(builder.presenterModule);
    this.uuidProvider = SensorPmPresenterModule_ProvideUuidFactory.create(builder.presenterModule);
    // Calls appComponent.getDeviceApi() on every get() rather than once. A null result throws a
    // NullPointerException at presenter construction time, not when the component is built.
    this.deviceStoreProvider =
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
    // Same pattern as the device API provider, but it reads getStatsApi() to supply the
    // DeviceSceneService argument.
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
    // Supplies the UserSession from appComponent.getService(), checked for null on each get().
    this.managerProvider =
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
    this.viewProvider = SensorPmPresenterModule_ProvideViewFactory.create(builder.presenterModule);
    // Unscoped, so every get() constructs a fresh SensorPmPresenter from fresh provider values.
    this.presenterProvider =
        SensorPmPresenter_Factory.create(
            sensorPmPresenterLazy,
            idProvider,
            uuidProvider,
            deviceStoreProvider,
            deviceProvider,
            managerProvider,
            viewProvider);
    // Nothing is injected for the DeviceSetTimerFragment supertype; only mSensorPmPresenter is
    // filled.
    this.fragmentInjector =
        SensorPmFragment_MembersInjector.create(
            MembersInjectors.<DeviceSetTimerFragment>noOp(), presenterProvider);
  }

  @Override
  public void inject(SensorPmFragment fragment) {
    // Each call assigns a newly built presenter to the fragment, replacing any earlier one.
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SensorPmPresenterModule presenterModule;

    private BaseAppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required; a missing one fails here with IllegalStateException instead
     * of later as a null dereference.
     */
    public SensorPmComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException("sensorPmPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new SensorPmComponentImpl(this);
    }

    /**
     * Rejects null at once, so build only has to check for a setter that was never called.
     */
    public Builder sensorPmPresenterModule(SensorPmPresenterModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("sensorPmPresenterModule");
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
