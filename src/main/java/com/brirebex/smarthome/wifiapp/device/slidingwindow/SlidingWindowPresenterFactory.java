/*
 * Builds a SlidingWindowPresenter on each get call. It pulls the window id, uuid, RxApiService,
 * DeviceSceneService, UserSession and view from their providers and passes them to the constructor
 * in that order. It then hands the new object to the members injector, which finishes setup on the
 * built instance. Nothing is cached, so each call re-queries every provider and returns a new
 * presenter.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlidingWindowPresenterFactory implements Factory<SlidingWindowPresenter> {
  /**
   * Runs after the constructor to fill in members that the constructor does not take.
   */
  private final MembersInjector<SlidingWindowPresenter> presenterLazy;
  private final Provider<Long> idProvider;
  private final Provider<String> uuidProvider;
  private final Provider<RxApiService> apiProvider;
  private final Provider<DeviceSceneService> deviceProvider;
  private final Provider<UserSession> userProvider;
  private final Provider<SlidingWindowContract.View> viewProvider;

  public SlidingWindowPresenterFactory(
      MembersInjector<SlidingWindowPresenter> presenterLazy,
      Provider<Long> idProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> apiProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> userProvider,
      Provider<SlidingWindowContract.View> viewProvider) {
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
    assert idProvider != null;
    this.idProvider = idProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SlidingWindowPresenter get() {
    // Argument order must match the SlidingWindowPresenter constructor: id, uuid, api, scene
    // service, session, view.
    SlidingWindowPresenter instance =
        new SlidingWindowPresenter(
            idProvider.get(),
            uuidProvider.get(),
            apiProvider.get(),
            deviceProvider.get(),
            userProvider.get(),
            viewProvider.get());
    // Injection runs before the return, so callers receive a presenter whose member injection has
    // already run.
    presenterLazy.injectMembers(instance);
    return instance;
  }

  public static Factory<SlidingWindowPresenter> create(
      MembersInjector<SlidingWindowPresenter> presenterLazy,
      Provider<Long> idProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> apiProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> userProvider,
      Provider<SlidingWindowContract.View> viewProvider) {
    return new SlidingWindowPresenterFactory(
        presenterLazy, idProvider, uuidProvider, apiProvider, deviceProvider, userProvider, viewProvider);
  }
}
