/*
 * Dagger factory that builds a new RegisterPresenter on each get. It reads the API service and the
 * view from their providers at that moment rather than when the factory is constructed.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import com.brirebex.smarthome.api.service2.RxApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final Provider<RxApiService> apiProvider;

  private final Provider<RegisterContract.View2> viewProvider;

  /**
   * These asserts only check for null when the JVM runs with assertions enabled.
   */
  public RegisterPresenterFactory(Provider<RxApiService> apiProvider, Provider<RegisterContract.View2> viewProvider) {  assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override 
  public RegisterPresenter get() {  
    return newPresenter();
  }

  public RegisterPresenter newPresenter() {  
    // Providers are read in argument order, API service first and view second.
    return new RegisterPresenter(apiProvider.get(), viewProvider.get());
  }

  public static Factory<RegisterPresenter> create(Provider<RxApiService> apiProvider, Provider<RegisterContract.View2> viewProvider) {  
    return new RegisterPresenterFactory(apiProvider, viewProvider);  
  }
}
