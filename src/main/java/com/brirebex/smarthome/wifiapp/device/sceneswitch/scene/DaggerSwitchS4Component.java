/*
 * Wires a SwitchS4Fragment to its presenter: the Builder collects a SwitchS4Module and a
 * BaseAppComponent, and initialize turns them into a chain of providers. Device id, uuid and view
 * come from the module. The API service, scene service and user session come from the base
 * component, and each is checked for null on every get. These six providers feed the presenter
 * factory, whose provider is handed to the fragment's members injector, so inject(fragment) is the
 * only entry point and needs no further setup.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSwitchS4Component implements SwitchS4Component {
  private Provider<SceneSwitchContract.SceneView> viewProvider;

  private Provider<RxApiService> apiProvider;

  private Provider<DeviceSceneService> repositoryProvider;

  private Provider<UserSession> userProvider;

  private MembersInjector<SwitchS4Presenter> membersInjector;

  private Provider<Long> deviceIdProvider;

  private Provider<String> uuidProvider;

  private Provider<SwitchS4Presenter> presenterProvider;

  private MembersInjector<SwitchS4Fragment> fragmentMembersInjector;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or base
   * component; the assert is only evaluated when assertions are enabled.
   */
  private DaggerSwitchS4Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The presenter injector gets a no-op injector for its supertype, so no superclass members are
    // injected through this component.
    this.membersInjector = SwitchS4Presenter_MembersInjector.create(MembersInjectors.noOp());
    this.deviceIdProvider = SwitchS4Module_ProvideDeviceIdFactory.create(builder.presenterModule);
    this.uuidProvider = SwitchS4Module_ProvideUuidFactory.create(builder.presenterModule);
    // Each anonymous factory copies builder.baseAppComponent into its own field when initialize
    // runs. Later changes to the builder therefore do not reach an already built component.
    this.apiProvider =
        new Factory<RxApiService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public RxApiService get() {
            // Looked up on each get, not cached. A base component that returns null makes every
            // presenter creation fail with NullPointerException.
            RxApiService api = baseAppComponent.getDeviceApi();
            if (api == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return api;
          }
        };
    this.repositoryProvider =
        new Factory<DeviceSceneService>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public DeviceSceneService get() {
            // The scene service is taken from getStatsApi on the base component; this method name
            // is what the wiring relies on.
            DeviceSceneService repository = baseAppComponent.getStatsApi();
            if (repository == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return repository;
          }
        };
    this.userProvider =
        new Factory<UserSession>() {
          private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public UserSession get() {
            UserSession user = baseAppComponent.getService();
            if (user == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return user;
          }
        };
    this.viewProvider = SwitchS4Module_ProvideViewFactory.create(builder.presenterModule);
    // Argument order must match the factory's create signature: members injector, device id, uuid,
    // API service, scene service, session, then view. Swapping two providers of the same type
    // would compile but pass the wrong value.
    this.presenterProvider =
        SwitchS4Presenter_Factory.create(
            membersInjector,
            deviceIdProvider,
            uuidProvider,
            apiProvider,
            repositoryProvider,
            userProvider,
            viewProvider);
    // The fragment's superclass members are not injected here; only the presenter provider is
    // supplied.
    this.fragmentMembersInjector =
        SwitchS4Fragment_MembersInjector.create(
            MembersInjectors.noOp(), presenterProvider);
  }

  /**
   * Delegates to the fragment members injector built in initialize, which draws its presenter from
   * presenterProvider.
   */
  @Override
  public void inject(SwitchS4Fragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SwitchS4Module presenterModule;

    private BaseAppComponent baseAppComponent;

    private Builder() {}

    /**
     * Both parts are required. Because the setters reject null outright, these
     * IllegalStateExceptions only fire when a setter was never called.
     */
    public SwitchS4Component build() {
      if (presenterModule == null) {
        throw new IllegalStateException("switchS4PresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSwitchS4Component(this);
    }

    /**
     * Null fails immediately with NullPointerException, instead of waiting for build.
     */
    public Builder presenterModule(SwitchS4Module presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("switchS4PresenterModule");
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
