/*
 * Wires the log screen's object graph by hand. initialize builds one provider per dependency:
 * three read services from the BaseAppComponent and three read values from the LogPresenterModule.
 * It feeds them into LogPresenterFactory and wraps that factory in the fragment injector, so
 * inject sets a fresh presenter on the fragment. The Builder must be given both the module and the
 * app component before build, which rejects a missing one with IllegalStateException. No provider
 * caches its result, so each inject call creates a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.log;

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

public final class LogComponent implements LogInjector {
  private MembersInjector<LogPresenterImpl> presenterInjector;
  private Provider<Long> feedIdProvider;
  private Provider<String> uuidProvider;
  private Provider<RxApiService> apiProvider;
  private Provider<DeviceSceneService> infoProvider;
  private Provider<UserSession> configProvider;
  private Provider<LogContract.View2> viewProvider;
  private Provider<LogPresenterImpl> presenterProvider;
  private MembersInjector<LogFragment> fragmentInjector;

  private LogComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  
  /**
   * Order matters: presenterProvider uses every provider created above it, and fragmentInjector
   * uses presenterProvider, so moving a line upward would hand a null provider to a create call.
   */
  private void initialize(final Builder builder) {  
    // The parent injector is a no-op, so presenter injection reduces to
    // LogPresenterMembersInjector calling setupListeners after construction.
    this.presenterInjector = LogPresenterMembersInjector.create(MembersInjectors.<StreamsLogPresenter>noOp());
    this.feedIdProvider = FeedIdFactory.create(builder.presenterModule);
    this.uuidProvider = UuidFactory.create(builder.presenterModule);
    // Each anonymous factory captures the app component when initialize runs and asks it again on
    // every get. A null service fails at that get with NullPointerException, not at build time.
    this.apiProvider = new Factory<RxApiService>() {
      private final BaseAppComponent appComponent = builder.appComponent;

      @Override
      public RxApiService get() {
        return getApi();
      }

      public RxApiService getApi() {
        RxApiService result = appComponent.getDeviceApi();
        if (result == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return result;
      }
    };
    this.infoProvider = new Factory<DeviceSceneService>() {
      private final BaseAppComponent appComponent = builder.appComponent;

      @Override
      public DeviceSceneService get() {
        return getInfo();
      }

      public DeviceSceneService getInfo() {
        DeviceSceneService result = appComponent.getStatsApi();
        if (result == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return result;
      }
    };
    this.configProvider = new Factory<UserSession>() {
      private final BaseAppComponent appComponent = builder.appComponent;

      @Override
      public UserSession get() {
        return getConfig();
      }

      public UserSession getConfig() {
        UserSession result = appComponent.getService();
        if (result == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return result;
      }
    };
    this.viewProvider = LogViewFactory.create(builder.presenterModule);
    this.presenterProvider = LogPresenterFactory.create(
        presenterInjector, 
        feedIdProvider, 
        uuidProvider, 
        apiProvider, 
        infoProvider, 
        configProvider, 
        viewProvider);
    this.fragmentInjector = LogFragmentMembersInjector.create(MembersInjectors.<LogsFragment>noOp(), presenterProvider);
  }

  @Override
  public void inject(LogFragment logFragment) {
    fragmentInjector.injectMembers(logFragment);
  }

  public static final class Builder {
    private LogPresenterModule presenterModule;
    private BaseAppComponent appComponent;

    private Builder() {
    }

    /**
     * Both checks run here, so a half-configured builder fails at build instead of when the
     * fragment is injected.
     */
    public LogInjector build() {
      if (presenterModule == null) {
        throw new IllegalStateException("logPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new LogComponent(this);
    }

    /**
     * The setters reject null at once and return the builder for chaining. Calling one twice keeps
     * the last value.
     */
    public Builder setPresenterModule(LogPresenterModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("logPresenterModule");
      }
      this.presenterModule = presenterModule;
      return this;
    }

    public Builder setAppComponent(BaseAppComponent baseAppComponent) {
      if (baseAppComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.appComponent = baseAppComponent;
      return this;
    }
  }
}
