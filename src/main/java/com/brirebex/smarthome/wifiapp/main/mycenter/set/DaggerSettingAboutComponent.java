/*
 * Wires the about screen's dependencies by hand in the Dagger style. The builder collects a
 * SettingPresenterModule and an AppComponent, initialize chains providers for the service, the
 * view and the presenter, and injectMembers applies them to an activity. No provider caches its
 * result, so each injection builds a new presenter and asks the AppComponent for the service
 * again. Both builder inputs must be set before build, which is the only way to create the
 * component.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.wifiapp.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSettingAboutComponent implements SettingAboutComponent {
  private Provider<DeviceSceneService> apiProvider;
  private Provider<SettingAboutContract.VersionView> viewProvider;
  private Provider<SettingAboutPresenter> presenterProvider;
  private MembersInjector<SettingAboutActivity> injector;

  private DaggerSettingAboutComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.apiProvider = new Factory<DeviceSceneService>() {
      // Captured once when initialize runs, so later changes to the builder do not reach this
      // provider.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DeviceSceneService get() {
        // A null service is rejected at injection time instead of being passed into the presenter.
        DeviceSceneService service = appComponent.getStatsApi();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };
    this.viewProvider = ProvideViewFactory.create(builder.presenterModule);
    this.presenterProvider = PresenterFactory.create(apiProvider, viewProvider);
    // The base-class injector is a no-op, so only the presenter field gets set.
    this.injector =
        SettingAboutMembersInjector.create(MembersInjectors.<BaseActivityWithoutLogin>noOp(), presenterProvider);
  }

  @Override
  public void injectMembers(SettingAboutActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    private SettingPresenterModule presenterModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called first; a missing input fails here with IllegalStateException.
     */
    public SettingAboutComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException("settingPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerSettingAboutComponent(this);
    }

    public Builder setPresenterModule(SettingPresenterModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("settingPresenterModule");
      }
      this.presenterModule = presenterModule;
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
