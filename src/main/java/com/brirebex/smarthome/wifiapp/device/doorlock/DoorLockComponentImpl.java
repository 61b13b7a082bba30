/*
 * Wires the door lock screen's dependencies by hand. A Builder collects a SlotModule and a
 * BaseAppComponent, and initialize turns them into providers. The module's factories supply the
 * feed id, uuid and view, while anonymous factories pull the RxApiService, DeviceSceneService and
 * UserSession from the app component and throw on null. These providers, plus a no-op members
 * injector, feed SlotPresenterFactory, whose provider then goes to
 * DoorLockFragmentMembersInjector, so inject ends by setting the fragment's presenter2. Inside
 * initialize, each provider must be assigned before anything built from it.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DoorLockComponentImpl implements DoorLockComponent {
  private Provider<com.brirebex.smarthome.api.service2.RxApiService> deviceApiProvider;
  private Provider<com.brirebex.smarthome.api.service2.DeviceSceneService>
      deviceManagerProvider;
  private Provider<com.brirebex.smarthome.wifiapp.UserSession> userInfoProvider;
  private Provider<DoorLockFunctions.DoorLockView> viewProvider;
  /**
   * The feed id and uuid both come from the SlotModule, which DoorLockFragment constructs with its
   * device id and uuid.
   */
  private Provider<Long> feedIdProvider;
  private Provider<String> uuidProvider;
  /**
   * Applied to the presenter with a no-op injector for its DevicePresenter part, so no base-class
   * fields are filled.
   */
  private MembersInjector<com.brirebex.smarthome.wifiapp.device.doorlock.SlotPresenter>
      doorLockPresenterMembersInjector;
  private Provider<com.brirebex.smarthome.wifiapp.device.doorlock.SlotPresenter>
      slotPresenterProvider;
  private MembersInjector<com.brirebex.smarthome.wifiapp.device.doorlock.DoorLockFragment>
      doorLockFragmentMembersInjector;

  private DoorLockComponentImpl(Builder builder) {
    // The assert runs only when assertions are enabled; otherwise a null builder surfaces as a
    // NullPointerException when initialize reads its fields.
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // No-op injector: nothing is injected into the DevicePresenter part of the presenter.
    this.doorLockPresenterMembersInjector =
        SlotPresenterMembersInjector.create(MembersInjectors.<DevicePresenter>noOp());
    // Both providers read the same SlotModule instance, so the feed id and the uuid always
    // describe the same device.
    this.feedIdProvider = SlotIdFactory.create(builder.slotModuleModule);
    this.uuidProvider = SlotStringFactory.create(builder.slotModuleModule);
    // Each anonymous factory captures builder.baseAppComponent when the factory is built and calls
    // the app component again on every get, caching nothing. A null result becomes a
    // NullPointerException at the moment the presenter is provided.
    this.deviceApiProvider =
        new Factory<com.brirebex.smarthome.api.service2.RxApiService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public com.brirebex.smarthome.api.service2.RxApiService get() {
            return provideDeviceApi();
          }

          public com.brirebex.smarthome.api.service2.RxApiService provideDeviceApi() {
            com.brirebex.smarthome.api.service2.RxApiService provided = baseAppComponent.getDeviceApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Backed by baseAppComponent.getStatsApi, whose DeviceSceneService result is passed to the
    // presenter as the device manager.
    this.deviceManagerProvider =
        new Factory<com.brirebex.smarthome.api.service2.DeviceSceneService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public com.brirebex.smarthome.api.service2.DeviceSceneService get() {
            return provideDeviceManager();
          }

          public com.brirebex.smarthome.api.service2.DeviceSceneService provideDeviceManager() {
            com.brirebex.smarthome.api.service2.DeviceSceneService provided =
                baseAppComponent.getStatsApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // The UserSession comes from getService and gets the same null check as the other two
    // factories.
    this.userInfoProvider =
        new Factory<com.brirebex.smarthome.wifiapp.UserSession>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public com.brirebex.smarthome.wifiapp.UserSession get() {
            return provideUserInfo();
          }

          public com.brirebex.smarthome.wifiapp.UserSession provideUserInfo() {
            com.brirebex.smarthome.wifiapp.UserSession provided = baseAppComponent.getService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Must be assigned before slotPresenterProvider below, which reads this field when it is
    // created.
    this.viewProvider = SlotViewFactory.create(builder.slotModuleModule);
    // Every provider field passed here must already be assigned above; if it were not, null would
    // be passed in its place. The argument order must match SlotPresenterFactory.create.
    this.slotPresenterProvider = SlotPresenterFactory.create(doorLockPresenterMembersInjector, feedIdProvider, uuidProvider, deviceApiProvider,
            deviceManagerProvider, userInfoProvider, viewProvider);
    // The DeviceSetTimerFragment part gets a no-op injector, so injection sets only presenter2 on
    // the fragment.
    this.doorLockFragmentMembersInjector =
        DoorLockFragmentMembersInjector.create(
            MembersInjectors.<DeviceSetTimerFragment>noOp(), slotPresenterProvider);
  }

  @Override
  public void inject(DoorLockFragment doorLockFragment) {
    // Each call runs the presenter provider's get again, so injecting twice assigns whatever the
    // second get returns.
    doorLockFragmentMembersInjector.injectMembers(doorLockFragment);
  }

  public static final class Builder {
    private SlotModule slotModuleModule;
    private BaseAppComponent baseAppComponent;

    private Builder() {}

    /**
     * Both parts are required. build throws IllegalStateException right away instead of letting
     * initialize fail later on a null.
     */
    public DoorLockComponent build() {
      if (slotModuleModule == null) {
        throw new IllegalStateException("doorLockPresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DoorLockComponentImpl(this);
    }

    /**
     * Stores the SlotModule under the name doorLockPresenterModule and rejects null immediately.
     */
    public Builder doorLockPresenterModule(SlotModule slotModule) {
      if (slotModule == null) {
        throw new NullPointerException("doorLockPresenterModule");
      }
      this.slotModuleModule = slotModule;
      return this;
    }

    /**
     * Rejects null immediately. This component is the source of the API, device manager and user
     * session providers.
     */
    public Builder appComponent(BaseAppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.baseAppComponent = appComponent;
      return this;
    }
  }
}
