/*
 * Wires the register screen's object graph. The builder collects a RegisterModule and an
 * AppComponent. initialize then chains an API-service provider from the AppComponent, a view
 * provider from the module, and a presenter provider built from both. inject hands a
 * RegisterActivity to a members injector that sets its presenter. The providers are created once
 * per component, in the constructor, and each inject call runs the injector again.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.AppComponent;
import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<RxApiService> apiServiceProvider;

  private Provider<RegisterContract.View2> viewProvider;

  private Provider<RegisterPresenter> presenterProvider;

  private MembersInjector<RegisterActivity> activityInjector;

  /**
   * The constructor is reached only through Builder.build, which has already checked that both
   * inputs are set.
   */
  private DaggerRegisterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This anonymous factory calls getDeviceApi on the AppComponent each time get is called, and
    // throws rather than return null.
    this.apiServiceProvider =
        new Factory<RxApiService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxApiService get() {
            RxApiService provided = appComponent.getDeviceApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.viewProvider = RegisterModuleProvideViewFactory.create(builder.registerPresenterModule);

    this.presenterProvider =
        RegisterPresenterFactory.create(apiServiceProvider, viewProvider);

    // The base-class injector is a no-op, so the presenter is the only field this injector fills.
    this.activityInjector = RegisterActivityMembersInjector.create(MembersInjectors.noOp(), presenterProvider);

  }

  @Override
  public void inject(RegisterActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {

    private RegisterModule registerPresenterModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required: build throws IllegalStateException if either setter was never
     * called, and the setters themselves reject null.
     */
    public RegisterComponent build() {
      if (registerPresenterModule == null) {
        throw new IllegalStateException("registerPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    public Builder registerPresenterModule(RegisterModule registerPresenterModule) {
      if (registerPresenterModule == null) {
        throw new NullPointerException("registerPresenterModule");
      }
      this.registerPresenterModule = registerPresenterModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
