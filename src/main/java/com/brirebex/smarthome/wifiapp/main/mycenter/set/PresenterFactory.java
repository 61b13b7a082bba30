/*
 * Dagger-style provider that builds a new SettingAboutPresenter on every get call, drawing the
 * service and the view from the two providers given at creation.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.api.service2.DeviceSceneService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<SettingAboutPresenter> {
  private final Provider<DeviceSceneService> apiProvider;
  private final Provider<SettingAboutContract.VersionView> viewProvider;

  public PresenterFactory(
      Provider<DeviceSceneService> apiProvider,
      Provider<SettingAboutContract.VersionView> viewProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SettingAboutPresenter get() {
    // Both providers are queried on each call, so with the unscoped providers the component passes
    // in, every presenter triggers its own service and view lookup.
    return new SettingAboutPresenter(apiProvider.get(), viewProvider.get());
  }

  public static Factory<SettingAboutPresenter> create(
      Provider<DeviceSceneService> apiProvider,
      Provider<SettingAboutContract.VersionView> viewProvider) {
    return new PresenterFactory(apiProvider, viewProvider);
  }
}
