/*
 * Builds a LoginPresenter for injection. Each get call reads the current api, view and application
 * from their providers and passes them to a new LoginPresenter. create is the static entry point
 * that returns such a factory.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import dagger.internal.Factory;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.AppApplication;
import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<RxApiService> apiProvider;

  private final Provider<LoginContract.LoginView> viewProvider;

  private final Provider<AppApplication> applicationProvider;

  public LoginPresenterFactory(
      Provider<RxApiService> apiProvider,
      Provider<LoginContract.LoginView> viewProvider,
      Provider<AppApplication> applicationProvider) {
    // Asserts only run with assertions enabled; otherwise a null provider fails at the first get
    // call instead.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginPresenter get() {
    // Every call constructs a separate presenter, so two gets never return the same instance.
    return new LoginPresenter(apiProvider.get(), viewProvider.get(), applicationProvider.get());
  }

  public static Factory<LoginPresenter> create(
      Provider<RxApiService> apiProvider,
      Provider<LoginContract.LoginView> viewProvider,
      Provider<AppApplication> applicationProvider) {
    return new LoginPresenterFactory(apiProvider, viewProvider, applicationProvider);
  }
}
