/*
 * Factory that builds a new UpdatePresenter on every get call, pulling the API service and the
 * view from their providers at that moment, so calls share no presenter.
 */
package com.brirebex.smarthome.wifiapp.user.update;

public final class PresenterProvider implements dagger.internal.Factory<UpdatePresenter> {
  private final javax.inject.Provider<com.brirebex.smarthome.api.service2.DeviceSceneService> apiService;
  private final javax.inject.Provider<UpdateContract.UpdateView> view;

  public PresenterProvider(javax.inject.Provider<com.brirebex.smarthome.api.service2.DeviceSceneService> apiService, javax.inject.Provider<UpdateContract.UpdateView> view) {
    // These asserts run only when Java assertions are enabled. Without them, a null provider
    // surfaces later as a NullPointerException in get.
    assert apiService != null;
    this.apiService = apiService;
    assert view != null;
    this.view = view;
  }

  @Override
  public UpdatePresenter get() {
    return new UpdatePresenter(apiService.get(), view.get());
  }

  public static dagger.internal.Factory<UpdatePresenter> create(javax.inject.Provider<com.brirebex.smarthome.api.service2.DeviceSceneService> apiService, javax.inject.Provider<UpdateContract.UpdateView> view) {
    return new PresenterProvider(apiService, view);
  }
}
