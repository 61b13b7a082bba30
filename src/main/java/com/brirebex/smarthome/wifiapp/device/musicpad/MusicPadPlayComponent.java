/*
 * Dagger component that assembles the music pad play screen. It turns a MusicPadPlayModule and a
 * BaseAppComponent into providers, feeds them to MusicPadPlayPresenterFactory, and uses the
 * resulting presenter provider to inject MusicPadPlayActivity. Services come from BaseAppComponent
 * getters, while the device id, name and view come from the module. No provider caches its value,
 * so each presenter request builds a new MusicPadPresenter2 and reads every dependency again.
 * Create it with builder(), set both inputs, call build(), then call inject().
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MusicPadPlayComponent implements MusicPadPlayInjector {
  private Provider<Long> deviceId;
  private Provider<String> deviceName;
  private Provider<RxApiService> dataSource;
  private Provider<DeviceSceneService> deviceControl;
  private Provider<UserSession> musicApi;
  private Provider<MusicPadContract.MusicPadView> model;
  private Provider<MusicPadPresenter2> presenterProvider;
  private MembersInjector<MusicPadPlayActivity> injector;
  private MembersInjector<MusicPadPresenter2> presenterMembersInjector;

  private MusicPadPlayComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider must exist before the factory that takes it.
   * presenterMembersInjector and the six dependency providers are therefore created before
   * presenterProvider, and presenterProvider before injector.
   */
  private void initialize(final Builder builder) {
    // The base DevicePresenter step is a no-op injector, so injecting a presenter comes down to
    // the setupListeners() call in MusicPadMembersInjector.
    this.presenterMembersInjector =
        MusicPadMembersInjector.create(MembersInjectors.noOp());

    this.deviceId = ProvideDeviceIdFactory.create(builder.musicPadPlayPresenterModule);

    this.deviceName = ProvideDeviceNameFactory.create(builder.musicPadPlayPresenterModule);

    // Each anonymous factory captures builder.baseAppComponent when the component is built, so
    // later builder changes do not affect it. A null from the getter throws NullPointerException
    // on that get().
    this.dataSource =
        new Factory<RxApiService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public RxApiService get() {
            RxApiService provided = baseAppComponent.getDeviceApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same pattern as dataSource, but the DeviceSceneService comes from getStatsApi().
    this.deviceControl =
        new Factory<DeviceSceneService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public DeviceSceneService get() {
            DeviceSceneService provided = baseAppComponent.getStatsApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same pattern again; the UserSession comes from getService().
    this.musicApi =
        new Factory<UserSession>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public UserSession get() {
            UserSession provided = baseAppComponent.getService();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.model = ProvideMusicPadModelFactory.create(builder.musicPadPlayPresenterModule);

    this.presenterProvider =
        MusicPadPlayPresenterFactory.create(
            presenterMembersInjector,
            deviceId,
            deviceName,
            dataSource,
            deviceControl,
            musicApi,
            model);

    // The activity injector gets no base injector of its own and receives the presenter provider,
    // so the presenter is only built when injection asks for it.
    this.injector =
        MusicPadPlayActivityMembersInjector.create(
            MembersInjectors.noOp(), presenterProvider);
  }

  @Override
  public void inject(MusicPadPlayActivity activity) {  
    injector.injectMembers(activity);
  }

  public static final class Builder {
    private MusicPadPlayModule musicPadPlayPresenterModule;
    private BaseAppComponent baseAppComponent;

    private Builder() {  
    }

    /**
     * Both inputs are required. A missing one throws IllegalStateException here instead of a
     * NullPointerException deep inside initialize().
     */
    public MusicPadPlayInjector build() {
      if (musicPadPlayPresenterModule == null) {
        throw new IllegalStateException("musicPadPlayPresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new MusicPadPlayComponent(this);
    }

    /**
     * Each setter rejects null at once and returns the builder so calls can be chained.
     */
    public Builder musicPadPlayPresenterModule(
        MusicPadPlayModule musicPadPlayPresenterModule) {
      if (musicPadPlayPresenterModule == null) {
        throw new NullPointerException("musicPadPlayPresenterModule");
      }
      this.musicPadPlayPresenterModule = musicPadPlayPresenterModule;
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
