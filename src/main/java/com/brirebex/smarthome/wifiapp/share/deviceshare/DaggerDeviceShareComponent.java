/*
 * Wires the dependencies of AddShareActivity from a ShareModule and an AppComponent. The Builder
 * requires both before build. initialize then chains the providers in order: the
 * DeviceSceneService from AppComponent, the share view from the module, the presenter built from
 * those two, and finally the members injector that hands that presenter to the activity.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.wifiapp.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerDeviceShareComponent implements AddShareComponent {
  private Provider<DeviceSceneService> apiProvider;

  private Provider<ShareContract.ShareView> moduleProvider;

  private Provider<SharePresenter> presenterProvider;

  private MembersInjector<AddShareActivity> activityInjector;

  private DaggerDeviceShareComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Captures appComponent once here but calls getDeviceSceneService on every get, with no
    // caching, and fails fast on a null service.
    this.apiProvider = new Factory<DeviceSceneService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DeviceSceneService get() {
        DeviceSceneService service = appComponent.getDeviceSceneService();
        if (service == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return service;
      }
    };

    this.moduleProvider = ShareModuleViewFactory.create(builder.deviceSharePresenterModule);

    this.presenterProvider =
        SharePresenterFactory.create(apiProvider, moduleProvider);

    // noOp means no supertype members are injected, so only the presenter provider is used.
    this.activityInjector =
        AddShareActivityMembersInjector.create(
            MembersInjectors.noOp(), presenterProvider);
  }

  @Override
  public void inject(AddShareActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ShareModule deviceSharePresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must have been called. A missing one fails here rather than at injection time.
     */
    public AddShareComponent build() {
      if (deviceSharePresenterModule == null) {
        throw new IllegalStateException("deviceSharePresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerDeviceShareComponent(this);
    }

    /**
     * Null is rejected at the setter, so build never sees a null that was passed explicitly.
     */
    public Builder setModule(ShareModule module) {
      if (module == null) {
        throw new NullPointerException("deviceSharePresenterModule");
      }
      this.deviceSharePresenterModule = module;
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
