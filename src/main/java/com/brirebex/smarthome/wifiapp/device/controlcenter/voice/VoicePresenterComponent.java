/*
 * Dagger-style component that supplies a VoicePresenter to a VoiceFragment. A Builder collects a
 * VoicePresenterModule and a BaseAppComponent, and build refuses to continue if either is missing;
 * the constructor then creates every provider once, in initialize. Device id, name and listener
 * come from providers built on the module, while the two API services and the UserSession come
 * from the app component. VoiceModelProvider combines all of these into presenterProvider, and
 * inject runs the fragment injector, which sets the fragment's presenter from that provider.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoicePresenterContracts.VoicePresenterListener;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class VoicePresenterComponent implements VoiceFragmentInjector {
  /**
   * A no-op DevicePresenter injector wrapped by VoiceModelInjector and passed as the first
   * dependency of VoiceModelProvider.
   */
  private MembersInjector<VoicePresenter> presenterMembersInjector;

  private Provider<Long> deviceIdProvider;

  private Provider<String> deviceNameProvider;

  private Provider<RxApiService> deviceModelProvider;

  private Provider<DeviceSceneService> deviceStatusProvider;

  private Provider<UserSession> appProvider;

  private Provider<VoicePresenterListener> listenerProvider;

  private Provider<VoicePresenter> presenterProvider;

  private MembersInjector<VoiceFragment> fragmentMembersInjector;

  private VoicePresenterComponent(Builder builder) {
    // Only build() calls this constructor, after both builder fields have been checked, so
    // initialize can read them without null checks.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Fields are assigned in dependency order: every input provider must exist before
    // presenterProvider is built from them, and presenterProvider must exist before
    // fragmentMembersInjector; moving one of these blocks below its user would pass null into
    // create.
    this.presenterMembersInjector =
        VoiceModelInjector.create(MembersInjectors.<DevicePresenter>noOp());

    this.deviceIdProvider =
        VoiceTimestampProvider.create(builder.voicePresenterModule);

    this.deviceNameProvider =
        VoiceNameProvider.create(builder.voicePresenterModule);

    // get() asks the app component again on every lookup instead of caching, and a null result
    // becomes a NullPointerException here rather than reaching the presenter.
    this.deviceModelProvider =
        new Factory<RxApiService>() {
          // Copied from the builder when initialize runs, so later setter calls on that Builder do
          // not affect this component.
          private final BaseAppComponent appComponent = builder.baseAppComponent;

          @Override
          public RxApiService get() {
            RxApiService rxApiService = appComponent.getDeviceApi();
            if (rxApiService == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return rxApiService;
          }
        };

    // Backed by getStatsApi on the app component and typed as DeviceSceneService, with the same
    // null check as the device API factory.
    this.deviceStatusProvider =
        new Factory<DeviceSceneService>() {
          private final BaseAppComponent appComponent = builder.baseAppComponent;

          @Override
          public DeviceSceneService get() {
            DeviceSceneService deviceSceneService = appComponent.getStatsApi();
            if (deviceSceneService == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return deviceSceneService;
          }
        };

    // The UserSession comes from getService on the app component and is checked for null in the
    // same way.
    this.appProvider =
        new Factory<UserSession>() {
          private final BaseAppComponent appComponent = builder.baseAppComponent;

          @Override
          public UserSession get() {
            UserSession userSession = appComponent.getService();
            if (userSession == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return userSession;
          }
        };

    this.listenerProvider =
        VoiceSettingsProvider.create(builder.voicePresenterModule);

    // The argument order must match VoiceModelProvider.create: injector, id, name, device API,
    // scene service, session, then listener.
    this.presenterProvider =
        VoiceModelProvider.create(
            presenterMembersInjector,
            deviceIdProvider,
            deviceNameProvider,
            deviceModelProvider,
            deviceStatusProvider,
            appProvider,
            listenerProvider);

    // The base fragment injector is a no-op, so presenter4 is the only field this injection sets.
    this.fragmentMembersInjector =
        VoiceFragmentMembersInjector.create(
            MembersInjectors.<DeviceSetTimerFragment>noOp(), presenterProvider);
  }

  /**
   * Each call injects the given fragment; VoiceFragmentMembersInjector throws NullPointerException
   * if the fragment is null.
   */
  @Override
  public void inject(VoiceFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required inputs. The setters reject null at once, and build rejects any input
   * that was never set, so a component is never created with only one of them.
   */
  public static final class Builder {
    private VoicePresenterModule voicePresenterModule;

    private BaseAppComponent baseAppComponent;

    private Builder() {}

    public VoiceFragmentInjector build() {
      if (voicePresenterModule == null) {
        throw new IllegalStateException("voicePresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      // Each build call creates a new component with its own set of providers.
      return new VoicePresenterComponent(this);
    }

    public Builder voicePresenterModule(VoicePresenterModule voicePresenterModule) {
      if (voicePresenterModule == null) {
        throw new NullPointerException("voicePresenterModule");
      }
      this.voicePresenterModule = voicePresenterModule;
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
