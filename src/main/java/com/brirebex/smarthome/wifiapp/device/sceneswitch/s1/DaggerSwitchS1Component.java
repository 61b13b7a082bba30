/*
 * Wires SwitchS1Fragment to a SwitchS1Presenter by hand, in the shape of a Dagger component. The
 * Builder collects a SwitchS1Module and a BaseAppComponent, build checks that both are present,
 * and the constructor stores a Factory that captures them. On each get the factory reads the view,
 * feed id and uuid from the module and the api, service and session from the app component, checks
 * them for null, constructs the presenter and calls its setupListeners. inject then assigns that
 * presenter to the fragment's package-private field.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SceneSwitchContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SwitchS1Presenter from the module and the app component and sets it on the fragment.
 * Nothing is scoped, so every inject makes a new presenter.
 */
public final class DaggerSwitchS1Component implements SwitchS1Component {
  /**
   * Set once in initialize and never replaced; each get on it builds a fresh presenter.
   */
  private Provider<SwitchS1Presenter> presenterProvider;

  private DaggerSwitchS1Component(Builder builder) {
    // Checked only when assertions are enabled; the constructor is private and only build calls
    // it, passing itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.presenterProvider =
        new Factory<SwitchS1Presenter>() {
          // The module and component are copied from the builder when the factory is made, so
          // calling the builder's setters after build has no effect on this component.
          private final SwitchS1Module module = builder.switchS1Module;
          private final BaseAppComponent appComponent = builder.baseAppComponent;

          @Override
          public SwitchS1Presenter get() {
            SceneSwitchContract.SlotView view = module.provideView();
            String uuid = module.provideUuid();
            RxApiService api = appComponent.getDeviceApi();
            DeviceSceneService service = appComponent.getStatsApi();
            UserSession session = appComponent.getService();
            // Module values are checked first; the feed id is a primitive long and needs no check.
            if (view == null || uuid == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            // Then the three component values; any null stops construction with a
            // NullPointerException before a presenter exists.
            if (api == null || service == null || session == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            // The view handed to the presenter is the SlotView the module was built with, which
            // the fragment passes as itself, so slot results come back to that fragment.
            SwitchS1Presenter instance =
                new SwitchS1Presenter(module.provideFeedId(), uuid, api, service, session, view);
            // As in the other presenters, the view gets the presenter once it is built.
            instance.setupListeners();
            return instance;
          }
        };
  }

  @Override
  public void inject(SwitchS1Fragment fragment) {
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call replaces whatever presenter the fragment held with a newly built one.
    fragment.presenter = presenterProvider.get();
  }

  public static final class Builder {
    private SwitchS1Module switchS1Module;

    private BaseAppComponent baseAppComponent;

    private Builder() {}

    /**
     * Both parts are required: a missing one fails here with IllegalStateException, while passing
     * null to a setter fails earlier with NullPointerException.
     */
    public SwitchS1Component build() {
      if (switchS1Module == null) {
        throw new IllegalStateException("switchS1Module must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSwitchS1Component(this);
    }

    public Builder switchS1Module(SwitchS1Module switchS1Module) {
      if (switchS1Module == null) {
        throw new NullPointerException("switchS1Module");
      }
      this.switchS1Module = switchS1Module;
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
