package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.api.service2.DeviceSceneService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SharePresenter on every get; nothing is cached.
 */
public final class SharePresenterFactory implements Factory<SharePresenter> {
  private final Provider<DeviceSceneService> apiProvider;
  private final Provider<ShareContract.ShareView> viewProvider;

  public SharePresenterFactory(Provider<DeviceSceneService> apiProvider,
      Provider<ShareContract.ShareView> viewProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SharePresenter get() {
    return new SharePresenter(apiProvider.get(), viewProvider.get());
  }

  public static Factory<SharePresenter> create(Provider<DeviceSceneService> apiProvider,
      Provider<ShareContract.ShareView> viewProvider) {
    return new SharePresenterFactory(apiProvider, viewProvider);
  }
}
