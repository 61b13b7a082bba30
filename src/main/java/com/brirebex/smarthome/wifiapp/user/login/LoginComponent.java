/*
 * Wires the login screen's dependencies by hand: the builder collects a LoginPresenterModule and
 * an AppComponent, and build() refuses to proceed unless both are set. initialize() chains
 * providers so the presenter gets the API service and the application from AppComponent and its
 * view from the module. injectLoginActivity and injectSplashActivity then fill each activity
 * through a members injector built on that same presenter provider, so the builder must be fully
 * configured before build() and injection must happen before either activity uses its presenter.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppComponent;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivity;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivityMembersInjector;

public final class LoginComponent implements LoginComponent2 {
  private javax.inject.Provider<RxApiService> apiProvider;

  private javax.inject.Provider<LoginContract.LoginView> loginViewProvider;

  private javax.inject.Provider<AppApplication> applicationProvider;

  private javax.inject.Provider<LoginPresenter> loginPresenterProvider;

  private dagger.MembersInjector<LoginActivity> loginActivityInjector;

  private dagger.MembersInjector<SplashActivity> splashActivityInjector;

  private LoginComponent(LoginComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static LoginComponentBuilder builder() {
    return new LoginComponentBuilder();
  }

  private void initialize(final LoginComponentBuilder builder) {

    // Each get() asks AppComponent again and turns a null into NullPointerException, so a missing
    // API service fails here instead of inside the presenter.
    this.apiProvider =
        new dagger.internal.Factory<RxApiService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxApiService get() {
            RxApiService apiService = appComponent.getDeviceApi();
            if (apiService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return apiService;
          }
        };

    // The view is supplied through the LoginPresenterModule given to the builder; LoginActivity
    // passes a module built around itself.
    this.loginViewProvider =
        LoginViewFactory.create(builder.loginPresenterModule);

    this.applicationProvider =
        new dagger.internal.Factory<AppApplication>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppApplication get() {
            AppApplication application = appComponent.getApplication();
            if (application == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return application;
          }
        };

    // The presenter provider combines the three providers above; both activity injectors share it.
    this.loginPresenterProvider =
        LoginPresenterFactory.create(
            apiProvider, loginViewProvider, applicationProvider);

    // noOp means no superclass members are injected here; only this injector's own work is done.
    this.loginActivityInjector =
        LoginActivityMembersInjector.create(dagger.internal.MembersInjectors.noOp(), loginPresenterProvider);

    this.splashActivityInjector =
        SplashActivityMembersInjector.create(dagger.internal.MembersInjectors.noOp(), loginPresenterProvider);
  }

  @Override
  public void injectLoginActivity(LoginActivity activity) {
    loginActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectSplashActivity(SplashActivity activity) {
    splashActivityInjector.injectMembers(activity);
  }

  public static final class LoginComponentBuilder {
    private LoginPresenterModule loginPresenterModule;

    private AppComponent appComponent;

    private LoginComponentBuilder() {}

    /**
     * Both inputs are required; a builder missing either throws IllegalStateException rather than
     * creating a component whose providers would fail later.
     */
    public LoginComponent2 build() {
      if (loginPresenterModule == null) {
        throw new IllegalStateException("loginPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new LoginComponent(this);
    }

    public LoginComponentBuilder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      if (loginPresenterModule == null) {
        throw new NullPointerException("loginPresenterModule");
      }
      this.loginPresenterModule = loginPresenterModule;
      return this;
    }

    /**
     * Delegates to loginPresenterModule, so the adapter replaces any module set earlier and gets
     * the same null check.
     */
    public LoginComponentBuilder loginCallbackAdapter(LoginCallbackAdapter loginCallbackAdapter) {
      return loginPresenterModule(loginCallbackAdapter);
    }

    public LoginComponentBuilder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
