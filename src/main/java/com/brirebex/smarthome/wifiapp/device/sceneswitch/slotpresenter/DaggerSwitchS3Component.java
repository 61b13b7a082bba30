/*
 * Wires up the S3 scene-switch screen. The Builder collects a SlotPresenterModule and a
 * BaseAppComponent, and build() refuses to continue unless both are set. initialize() turns them
 * into a chain of providers: the module supplies the feed id, the uuid and the view contract, and
 * the app component supplies the API client, the scene service and the user session. All of these
 * feed one presenter provider. The fragment injector draws on that provider, so each call to
 * inject() sets the fragment's presenter field.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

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

public final class DaggerSwitchS3Component implements SwitchS3Component {
  private MembersInjector<SwitchS3Presenter> presenterMembersInjector;

  private Provider<Long> feedIdProvider;

  private Provider<String> uuidProvider;

  private Provider<RxApiService> apiClientProvider;

  private Provider<DeviceSceneService> apiRepositoryProvider;

  private Provider<UserSession> deviceInfoProvider;

  private Provider<SwitchS3Contract.ViewContract> contractProvider;

  private Provider<SwitchS3Presenter> presenterProvider;

  private MembersInjector<SwitchS3Fragment> fragmentMembersInjector;

  /**
   * The constructor is private, so only Builder.build() reaches it, and only after both inputs
   * have been checked; initialize() therefore never sees a null module or app component.
   */
  private DaggerSwitchS3Component(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The base-class injector passed here is Dagger's no-op, so this chain injects no members
    // declared on StreamsLogPresenter.
    this.presenterMembersInjector = SlotPresenterMembersInjector.create(MembersInjectors.<StreamsLogPresenter>noOp());
    this.feedIdProvider = FeedIdFactory.create(builder.presenterModule);
    this.uuidProvider = UuidFactory.create(builder.presenterModule);
    // Each of the three anonymous factories captures the app component once, during initialize(),
    // and asks it again on every get(). Values are therefore fetched when a presenter is created,
    // not when the component is built. A null from the app component becomes a
    // NullPointerException instead of reaching the presenter.
    this.apiClientProvider = new Factory<RxApiService>() {
      private final BaseAppComponent appComponent = builder.baseAppComponent;
      @Override
      public RxApiService get() {  
        // The provider names and the getter names differ: apiClientProvider reads getDeviceApi(),
        // apiRepositoryProvider reads getStatsApi() and deviceInfoProvider reads getService().
        RxApiService provided = appComponent.getDeviceApi();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.apiRepositoryProvider = new Factory<DeviceSceneService>() {
      private final BaseAppComponent appComponent = builder.baseAppComponent;
      @Override
      public DeviceSceneService get() {  
        DeviceSceneService provided = appComponent.getStatsApi();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.deviceInfoProvider = new Factory<UserSession>() {
      private final BaseAppComponent appComponent = builder.baseAppComponent;
      @Override
      public UserSession get() {  
        UserSession provided = appComponent.getService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.contractProvider = SlotViewFactory.create(builder.presenterModule);
    // presenterProvider depends on every provider created above, so it must be built after them;
    // fragmentMembersInjector depends on presenterProvider, so it comes last.
    this.presenterProvider = SlotPresenterFactory.create(presenterMembersInjector, feedIdProvider, uuidProvider, apiClientProvider, apiRepositoryProvider, deviceInfoProvider, contractProvider);
    this.fragmentMembersInjector = SwitchS3FragmentMembersInjector.create(MembersInjectors.<LogsFragment>noOp(), presenterProvider);
  }

  @Override
  public void inject(SwitchS3Fragment switchS3Fragment) {  
    fragmentMembersInjector.injectMembers(switchS3Fragment);
  }

  public static final class Builder {
    private SlotPresenterModule presenterModule;
    private BaseAppComponent baseAppComponent;
    private Builder() {  
    }

    /**
     * The setters already reject null, so these checks only catch a setter that was never called;
     * the first message names the module differently from its setter.
     */
    public SwitchS3Component build() {  
      if (presenterModule == null) {
        throw new IllegalStateException("switchS3PresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSwitchS3Component(this);
    }

    public Builder presenterModule(SlotPresenterModule presenterModule) {  
      if (presenterModule == null) {
        throw new NullPointerException("switchS3PresenterModule");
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
