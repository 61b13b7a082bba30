/*
 * Builds a ModifyPresenter on demand from an API service and a view pulled from the two providers
 * it holds.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import dagger.internal.Factory;

import com.brirebex.smarthome.api.service2.RxApiService;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ModifyPresenter> {
  private final Provider<RxApiService> apiServiceProvider;

  private final Provider<ModifyContract.View2> viewProvider;

  public PresenterFactory(
      Provider<RxApiService> apiServiceProvider,
      Provider<ModifyContract.View2> viewProvider) {
    // The null checks run only when assertions are enabled.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ModifyPresenter get() {
    // Each call constructs a new presenter and asks both providers again, so nothing is cached
    // here.
    return new ModifyPresenter(
        apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<ModifyPresenter> create(
      Provider<RxApiService> apiServiceProvider,
      Provider<ModifyContract.View2> viewProvider) {
    return new PresenterFactory(apiServiceProvider, viewProvider);
  }
}
