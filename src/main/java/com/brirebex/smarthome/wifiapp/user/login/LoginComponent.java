package com.brirebex.smarthome.wifiapp.user.login;

import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppComponent;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivity;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivityMembersInjector;

public final class LoginComponent implements LoginComponent2 {
  private javax.a.a_2<RxApiService> apiProvider;

  private javax.a.a_2<LoginContract.LoginView> loginViewProvider;

  private javax.a.a_2<AppApplication> applicationProvider;

  private javax.a.a_2<LoginPresenter> loginPresenterProvider;

  private a.a_2<LoginActivity> loginActivityInjector;

  private a.a_2<SplashActivity> splashActivityInjector;

  private LoginComponent(LoginComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static LoginComponentBuilder builder() {
    return new LoginComponentBuilder();
  }

  private void initialize(final LoginComponentBuilder builder) {

    this.apiProvider =
        new a.a.a_2() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Object b() {
            return get();
          }

          public RxApiService get() {
            RxApiService apiService = appComponent.getApiService();
            if (apiService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return apiService;
          }
        };

    this.loginViewProvider =
        LoginViewFactory.create(builder.loginPresenterModule);

    this.applicationProvider =
        new a.a.a_2() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Object b() {
            return get();
          }

          public AppApplication get() {
            AppApplication application = appComponent.getApplication();
            if (application == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return application;
          }
        };

    this.loginPresenterProvider =
        LoginPresenterFactory.create(
            apiProvider, loginViewProvider, applicationProvider);

    this.loginActivityInjector =
        LoginActivityMembersInjector.create(a.a.b_2.a(), loginPresenterProvider);

    this.splashActivityInjector =
        SplashActivityMembersInjector.create(a.a.b_2.a(), loginPresenterProvider);
  }

  @Override
  public void injectLoginActivity(LoginActivity activity) {
    loginActivityInjector.a(activity);
  }

  @Override
  public void injectSplashActivity(SplashActivity activity) {
    splashActivityInjector.a(activity);
  }

  public static final class LoginComponentBuilder {
    private LoginPresenterModule loginPresenterModule;

    private AppComponent appComponent;

    private LoginComponentBuilder() {}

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

    public LoginComponentBuilder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
