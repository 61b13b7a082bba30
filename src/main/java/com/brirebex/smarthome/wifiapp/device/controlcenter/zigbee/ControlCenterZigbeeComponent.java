/*
 * Wires the dependencies of the Zigbee control-center fragment with Dagger types. A Builder
 * collects a ControlCenterZigbeeModule and a BaseAppComponent, and initialize turns them into a
 * chain of providers. Module-backed factories supply the feed id, uuid and view. Three inline
 * factories fetch the API service, the scene service and the user session from the app component
 * on each get. All six feed PresenterFactory, whose provider is handed with a no-op base injector
 * to the fragment's members injector, and inject runs that injector. build throws unless both
 * inputs were set.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ControlCenterZigbeeComponent implements ControlCenterZigbeeFragmentComponent {
  private MembersInjector<ControlCenterZigbeePresenter> presenterInjector;
  private Provider<Long> feedIdProvider;
  private Provider<String> uuidProvider;
  private Provider<RxApiService> deviceApiProvider;
  private Provider<DeviceSceneService> deviceStoreProvider;
  private Provider<UserSession> deviceManagerProvider;
  private Provider<ControlCenterZigbeeContract.View2> viewProvider;
  private Provider<ControlCenterZigbeePresenter> presenterProvider;
  private MembersInjector<ControlCenterZigbeeFragment> fragmentInjector;

  private ControlCenterZigbeeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each provider is passed by reference into the next factory.
   * Moving PresenterFactory.create above the service providers, or the fragment injector above
   * presenterProvider, would capture null fields.
   */
  private void initialize(final Builder builder) {
    // The base injector for DevicePresenter members is a no-op, so PresenterMembersInjector's only
    // added work is the setupListeners call.
    this.presenterInjector =
        PresenterMembersInjector.create(MembersInjectors.noOp());
    this.feedIdProvider = FeedIdFactory.create(builder.module);
    this.uuidProvider = UuidFactory.create(builder.module);
    this.deviceApiProvider =
        new Factory<RxApiService>() {
          // The app component is read from the builder when this factory is created, so a later
          // change to the Builder does not reach it.
          private final BaseAppComponent appComponent = builder.appComponent;

          @Override
          public RxApiService get() {
            // The component is asked again on every get. A null result throws here rather than
            // reaching the presenter constructor.
            RxApiService returnValue = appComponent.getDeviceApi();
            if (returnValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return returnValue;
          }
        };
    this.deviceStoreProvider =
        new Factory<DeviceSceneService>() {
          private final BaseAppComponent appComponent = builder.appComponent;

          @Override
          public DeviceSceneService get() {
            // The DeviceSceneService comes from getStatsApi, with the same null rule as above.
            DeviceSceneService returnValue = appComponent.getStatsApi();
            if (returnValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return returnValue;
          }
        };
    this.deviceManagerProvider =
        new Factory<UserSession>() {
          private final BaseAppComponent appComponent = builder.appComponent;

          @Override
          public UserSession get() {
            // The UserSession comes from getService, again failing fast on null.
            UserSession returnValue = appComponent.getService();
            if (returnValue == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return returnValue;
          }
        };
    this.viewProvider = ViewFactory.create(builder.module);
    this.presenterProvider =
        PresenterFactory.create(
            presenterInjector,
            feedIdProvider,
            uuidProvider,
            deviceApiProvider,
            deviceStoreProvider,
            deviceManagerProvider,
            viewProvider);
    // The fragment's base injector is a no-op, so only the presenter provider contributes to
    // injection.
    this.fragmentInjector =
        ControlCenterZigbeeFragmentMembersInjector.create(
            MembersInjectors.noOp(),
            presenterProvider);
  }

  @Override
  public void inject(ControlCenterZigbeeFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  /**
   * Both setters reject null at once, and build rejects a missing input with
   * IllegalStateException, so wiring mistakes surface where the component is built.
   */
  public static final class Builder {
    private ControlCenterZigbeeModule module;
    private BaseAppComponent appComponent;

    private Builder() {}

    /**
     * For example, builder().baseAppComponent(app).build() with no module throws
     * "controlCenterZigbeeModule must be set" before any provider exists.
     */
    public ControlCenterZigbeeFragmentComponent build() {
      if (module == null) {
        throw new IllegalStateException("controlCenterZigbeeModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new ControlCenterZigbeeComponent(this);
    }

    /**
     * The setter returns the builder for chaining; calling it twice keeps the last module.
     */
    public Builder controlCenterZigbeeModule(ControlCenterZigbeeModule module) {
      if (module == null) {
        throw new NullPointerException("controlCenterZigbeeModule");
      }
      this.module = module;
      return this;
    }

    public Builder baseAppComponent(BaseAppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
