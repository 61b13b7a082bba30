/*
 * Builds a SlotPresenter on each get call. It pulls the feed id, uuid, RxApiService,
 * DeviceSceneService, UserSession and View2 from their providers and passes them to the
 * constructor in that order. It then runs the members injector on the new object. Nothing is
 * cached, so every call re-queries each provider and yields a separate presenter.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlotPresenterFactory implements Factory<SlotPresenter> {
  /**
   * Runs after the constructor to fill in members that the constructor does not take.
   */
  private final MembersInjector<SlotPresenter> presenterLazy;
  private final Provider<Long> feedIdProvider;
  private final Provider<String> uuidProvider;
  private final Provider<RxApiService> apiProvider;
  private final Provider<DeviceSceneService> deviceProvider;
  private final Provider<UserSession> userProvider;
  private final Provider<SlotContract.View2> viewProvider;

  public SlotPresenterFactory(
      MembersInjector<SlotPresenter> presenterLazy,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> apiProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> userProvider,
      Provider<SlotContract.View2> viewProvider) {
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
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
  public SlotPresenter get() {
    // Argument order must match the SlotPresenter constructor: feed id, uuid, api, scene service,
    // session, view.
    SlotPresenter instance =
        new SlotPresenter(
            feedIdProvider.get(),
            uuidProvider.get(),
            apiProvider.get(),
            deviceProvider.get(),
            userProvider.get(),
            viewProvider.get());
    // Member injection completes before the presenter is returned, so callers receive a presenter
    // whose member injection has already run.
    presenterLazy.injectMembers(instance);
    return instance;
  }

  public static Factory<SlotPresenter> create(
      MembersInjector<SlotPresenter> presenterLazy,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> apiProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> userProvider,
      Provider<SlotContract.View2> viewProvider) {
    return new SlotPresenterFactory(
        presenterLazy, feedIdProvider, uuidProvider, apiProvider, deviceProvider, userProvider, viewProvider);
  }
}
