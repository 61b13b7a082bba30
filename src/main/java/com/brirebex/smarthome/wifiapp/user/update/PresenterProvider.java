package com.brirebex.smarthome.wifiapp.user.update;

public final class PresenterProvider implements a.a.a_2<UpdatePresenter> {
  private final javax.a.a_2<com.brirebex.smarthome.api.service2.DeviceSceneService> apiService;
  private final javax.a.a_2<UpdateContract.UpdateView> view;

  public PresenterProvider(javax.a.a_2<com.brirebex.smarthome.api.service2.DeviceSceneService> apiService, javax.a.a_2<UpdateContract.UpdateView> view) {
    assert apiService != null;
    this.apiService = apiService;
    assert view != null;
    this.view = view;
  }

  /**
   * Each call builds a new presenter from fresh values of both providers. Nothing is cached here.
   */
  @Override
  public UpdatePresenter b() {
    return new UpdatePresenter(apiService.b(), view.b());
  }

  public static a.a.a_2<UpdatePresenter> create(javax.a.a_2<com.brirebex.smarthome.api.service2.DeviceSceneService> apiService, javax.a.a_2<UpdateContract.UpdateView> view) {
    return new PresenterProvider(apiService, view);
  }
}
