/*
 * Wires the curtain screen's objects and injects CurtainFragment. A Builder collects a
 * CurtainPresenterModule and a BaseAppComponent, and initialize turns them into providers: the
 * view, fee id and uuid come from the module, while the two services and the session come from the
 * app component. These feed CurtainPresenterFactory, whose provider in turn feeds the fragment's
 * members injector. inject(fragment) is the only entry point, and every step it triggers is set up
 * in the constructor.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerCurtainComponent implements CurtainFragmentComponent {
  private Provider<Long> feeIdProvider;
  private Provider<String> uuidProvider;
  private Provider<RxApiService> apiProvider;

  private Provider<DeviceSceneService> deviceProvider;
  
  private Provider<UserSession> sessionProvider;
  
  private Provider<CurtainContract.View2> viewProvider;
  
  private MembersInjector<CurtainPresenter> curtainPresenterMembersInjector;
  
  /**
   * Unscoped: each get() builds a new CurtainPresenter through CurtainPresenterFactory.
   */
  private Provider<CurtainPresenter> curtainPresenterProvider;
  
  private MembersInjector<CurtainFragment> curtainFragmentMembersInjector;
  
  private DaggerCurtainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
/**
 * The fields must be assigned in this order because each create call stores the provider values it
 * receives, and passing a field before it is assigned would store null.
 */
@SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The DevicePresenter injector is a no-op, so presenter injection amounts to calling
    // setupListeners.
    this.curtainPresenterMembersInjector = CurtainPresenterMembersInjector.create(MembersInjectors.<DevicePresenter>noOp());
      this.feeIdProvider = ProvideFeeIdFactory.create(builder.presenterModule);
      this.uuidProvider = ProvideUuidFactory.create(builder.presenterModule);
      this.apiProvider = new Factory<RxApiService>() {
          // Reads the app component once when the factory is built, so get() uses that stored
          // component rather than the builder.
          private final BaseAppComponent baseAppComponent = builder.appComponent;

          @Override
          public RxApiService get() {
              RxApiService api = baseAppComponent.getDeviceApi();
              // A null service from the app component fails here at get() time with a
              // NullPointerException instead of reaching the presenter.
              if (api == null) {
                  throw new NullPointerException("Cannot return null from a non-@Nullable component method");
              }
              return api;
          }
      };
      this.deviceProvider = new Factory<DeviceSceneService>() {
          private final BaseAppComponent baseAppComponent = builder.appComponent;

          @Override
          public DeviceSceneService get() {
              DeviceSceneService api = baseAppComponent.getStatsApi();
              if (api == null) {
                  throw new NullPointerException("Cannot return null from a non-@Nullable component method");
              }
              return api;
          }
      };
      this.sessionProvider = new Factory<UserSession>() {
          private final BaseAppComponent baseAppComponent = builder.appComponent;

          @Override
          public UserSession get() {
              UserSession api = baseAppComponent.getService();
              if (api == null) {
                  throw new NullPointerException("Cannot return null from a non-@Nullable component method");
              }
              return api;
          }
      };
      this.viewProvider = ProvideViewFactory.create(builder.presenterModule);
      this.curtainPresenterProvider =
                CurtainPresenterFactory.create(
                        curtainPresenterMembersInjector,
                        feeIdProvider,
                        uuidProvider,
                        apiProvider,
                        deviceProvider,
                        sessionProvider,
                        viewProvider);
      // Built last because it needs curtainPresenterProvider; the DeviceSetTimerFragment injector
      // is a no-op.
      this.curtainFragmentMembersInjector =
                CurtainFragmentMembersInjector.create(MembersInjectors.<DeviceSetTimerFragment>noOp(), curtainPresenterProvider);
  }

  @Override
  public void inject(CurtainFragment fragment) {
    curtainFragmentMembersInjector.injectMembers(fragment);
  }
  
  public static final class Builder {
    private CurtainPresenterModule presenterModule;

    private BaseAppComponent appComponent;
    
    private Builder() {
    }
    
    /**
     * The module and the app component are both required; a missing one throws
     * IllegalStateException here rather than failing later during injection.
     */
    public CurtainFragmentComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException("curtainPresenterModule must be set");
      }
        if (appComponent == null) {
            throw new IllegalStateException("baseAppComponent must be set");
        }
        return new DaggerCurtainComponent(this);
    }
    
    /**
     * Rejects null at once; a later call replaces the earlier module.
     */
    public Builder presenterModule(CurtainPresenterModule model) {
      if (model == null) {
        throw new NullPointerException("curtainPresenterModule");
      }
      this.presenterModule = model;
      return this;
    }
    
    /**
     * Same rules as presenterModule: null throws NullPointerException, and the last call wins.
     */
    public Builder baseAppComponent(BaseAppComponent component) {
        if (component == null) {
            throw new NullPointerException("baseAppComponent");
        }
        this.appComponent = component;
        return this;
    }
  }
}
