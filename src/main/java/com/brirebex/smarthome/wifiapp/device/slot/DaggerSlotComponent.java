/*
 * Wires the slot screen's dependency graph. A Builder collects a SlotPresenterModule and a
 * BaseAppComponent, and build checks that both are present. initialize then chains providers so
 * that injecting a SlotFragment creates a SlotPresenter from the module's view, feed id and uuid,
 * plus three services taken from the app component. Providers are created once per component, in
 * dependency order. No provider caches its result, so each inject call builds a new SlotPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSlotComponent implements SlotComponent {
  private MembersInjector<SlotPresenter> presenterLazyMembersInjector;

  private Provider<Long> provideFeedIdProvider;

  private Provider<String> provideUuidProvider;

  private Provider<RxApiService> provideRxApiServiceProvider;

  private Provider<DeviceSceneService> provideDeviceSceneServiceProvider;

  private Provider<UserSession> provideUserSessionProvider;

  private Provider<SlotContract.View2> provideSlotViewProvider;

  private Provider<SlotPresenter> provideSlotPresenterProvider;

  private MembersInjector<SlotFragment> slotFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, which has already checked that both inputs are set.
   */
  private DaggerSlotComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each field assigned here is read by a later assignment, so moving the presenter
   * or fragment injector above their inputs would hand them null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // With noOp as the parent, no superclass member injection runs before SlotPresenter's own.
    this.presenterLazyMembersInjector =
        SlotPresenterMembersInjector.create(MembersInjectors.noOp());

    this.provideFeedIdProvider =
        ProvideFeedIdFactory.create(builder.slotPresenterModule);

    this.provideUuidProvider =
        ProvideUuidFactory.create(builder.slotPresenterModule);

    // Each anonymous factory captures the BaseAppComponent when it is created and forwards to it
    // on every get, rejecting a null result.
    this.provideRxApiServiceProvider =
        new Factory<RxApiService>() {
          private final BaseAppComponent baseAppComponent =
              builder.baseAppComponent;

          @Override
          public RxApiService get() {
            RxApiService provided = baseAppComponent.getDeviceApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.provideDeviceSceneServiceProvider =
        new Factory<DeviceSceneService>() {
          private final BaseAppComponent baseAppComponent =
              builder.baseAppComponent;

          @Override
          public DeviceSceneService get() {
            DeviceSceneService provided = baseAppComponent.getStatsApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.provideUserSessionProvider =
        new Factory<UserSession>() {
          private final BaseAppComponent baseAppComponent =
              builder.baseAppComponent;

          @Override
          public UserSession get() {
            UserSession provided = baseAppComponent.getService();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.provideSlotViewProvider =
        ProvideSlotViewFactory.create(builder.slotPresenterModule);

    // Combines the six inputs. It is unscoped, so every get constructs a new SlotPresenter.
    this.provideSlotPresenterProvider =
        SlotPresenterFactory.create(
            presenterLazyMembersInjector,
            provideFeedIdProvider,
            provideUuidProvider,
            provideRxApiServiceProvider,
            provideDeviceSceneServiceProvider,
            provideUserSessionProvider,
            provideSlotViewProvider);

    // Skips base-class injection and fills only slotPresenter from the presenter provider.
    this.slotFragmentMembersInjector =
        SlotFragmentMembersInjector.create(
            MembersInjectors.noOp(),
            provideSlotPresenterProvider);
  }

  /**
   * Each call sets the fragment's slotPresenter to a newly built presenter.
   */
  @Override
  public void inject(SlotFragment fragment) {
    slotFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Setters reject null immediately and build rejects any input still unset, so a component cannot
   * be created with a missing dependency.
   */
  public static final class Builder {
    private SlotPresenterModule slotPresenterModule;

    private BaseAppComponent baseAppComponent;

    private Builder() {}

    public SlotComponent build() {
      if (slotPresenterModule == null) {
        throw new IllegalStateException("slotPresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSlotComponent(this);
    }

    public Builder setSlotPresenterModule(SlotPresenterModule slotPresenterModule) {
      if (slotPresenterModule == null) {
        throw new NullPointerException("slotPresenterModule");
      }
      this.slotPresenterModule = slotPresenterModule;
      return this;
    }

    public Builder setBaseAppComponent(BaseAppComponent baseAppComponent) {
      if (baseAppComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.baseAppComponent = baseAppComponent;
      return this;
    }
  }
}
