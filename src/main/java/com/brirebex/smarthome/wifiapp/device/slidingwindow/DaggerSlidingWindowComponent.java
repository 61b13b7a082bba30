/*
 * Wires the sliding-window screen's object graph by hand, in Dagger's generated style. The builder
 * must receive both the presenter module and the base app component before build. initialize then
 * chains the providers, so the presenter factory gets the id, key and view from the module and the
 * two services and the session from the base component. inject hands the fragment to a members
 * injector, which fills its presenter field from that factory.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

public final class DaggerSlidingWindowComponent implements SlidingWindowComponent {
  private javax.inject.Provider<RxApiService> deviceApiProvider;
  private javax.inject.Provider<DeviceSceneService> streamApiProvider;
  private javax.inject.Provider<UserSession> dataManagerProvider;
  private javax.inject.Provider<Long> feedIdProvider;
  private javax.inject.Provider<String> uuidProvider;
  private javax.inject.Provider<SlidingWindowContract.View> viewProvider;
  private dagger.MembersInjector<SlidingWindowPresenter> presenterMembersInjector;
  private javax.inject.Provider<SlidingWindowPresenter> presenterProvider;
  private dagger.MembersInjector<SlidingWindowFragment> fragmentMembersInjector;

  private DaggerSlidingWindowComponent(Builder builder) {  
    // This check runs only when Java assertions are enabled; build already guarantees a non-null
    // builder.
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The presenter's members injector is built over a no-op base injector and is then handed to
    // the presenter factory below.
    this.presenterMembersInjector = SlidingWindowMembersInjector.create((dagger.MembersInjector) dagger.internal.MembersInjectors.noOp());  
    this.feedIdProvider = ProvideWindowIdFactory.create(builder.presenterModule);  
    this.uuidProvider = ProvideWindowUuidFactory.create(builder.presenterModule);  
    // Each get asks the base component again, with no caching here, and turns a null result into
    // NullPointerException, so a missing service fails at injection time.
    this.deviceApiProvider = new dagger.internal.Factory<RxApiService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public RxApiService get() {    
            RxApiService deviceApi = baseAppComponent.getDeviceApi();
            if (deviceApi == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return deviceApi;
          }
        };
    this.streamApiProvider = new dagger.internal.Factory<DeviceSceneService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public DeviceSceneService get() {    
            DeviceSceneService statsApi = baseAppComponent.getStatsApi();
            if (statsApi == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return statsApi;
          }
        };
    this.dataManagerProvider = new dagger.internal.Factory<UserSession>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public UserSession get() {    
            UserSession service = baseAppComponent.getService();
            if (service == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return service;
          }
        };
    this.viewProvider = ProvideSlidingWindowViewFactory.create(builder.presenterModule);  
    // Order matters: Java passes the current field values, not the fields, so every provider used
    // here must already be assigned above or the factory would receive null.
    this.presenterProvider = SlidingWindowPresenterFactory.create(presenterMembersInjector, feedIdProvider, uuidProvider, deviceApiProvider, streamApiProvider, dataManagerProvider, viewProvider);  
    // The fragment injector also sits on a no-op base, so nothing is injected for
    // DeviceSetTimerFragment; only slidingWindowPresenter is set.
    this.fragmentMembersInjector = SlidingWindowFragment_MembersInjector.create((dagger.MembersInjector) dagger.internal.MembersInjectors.noOp(), presenterProvider);
  }

  @Override
  public void inject(SlidingWindowFragment view) {  
    // Each call runs the injector again, which asks the presenter provider for a presenter once
    // more.
    fragmentMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private SlidingWindowPresenterModule presenterModule;
    
    private BaseAppComponent baseAppComponent;
    
    private Builder() {  
    }
    
    /**
     * Both setters are required. A missing one fails here with IllegalStateException, while
     * passing null to a setter fails earlier with NullPointerException.
     */
    public SlidingWindowComponent build() {  
      if (presenterModule == null) {
        throw new IllegalStateException("slidingWindowPresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSlidingWindowComponent(this);
    }
    
    public Builder setPresenterModule(SlidingWindowPresenterModule presenterModule) {  
      if (presenterModule == null) {
        throw new NullPointerException("slidingWindowPresenterModule");
      }
      this.presenterModule = presenterModule;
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
