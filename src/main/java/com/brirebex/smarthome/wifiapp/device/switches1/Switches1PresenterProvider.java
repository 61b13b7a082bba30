/*
 * Builds a new Switches1Presenter on every get. It takes each constructor argument from its
 * provider, in the order feed id, uuid, API service, scene service, session and view, then runs
 * the members injector before returning. Nothing is cached, so every call queries all six
 * providers again.
 */
package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

public final class Switches1PresenterProvider implements dagger.internal.Factory<Switches1Presenter> {
  private final dagger.MembersInjector<Switches1Presenter> membersInjector;

  private final javax.inject.Provider<Long> feedIdProvider;

  private final javax.inject.Provider<String> uuidProvider;

  private final javax.inject.Provider<RxApiService> apiProvider;

  private final javax.inject.Provider<DeviceSceneService> deviceSceneServiceProvider;

  private final javax.inject.Provider<UserSession> userSessionProvider;

  private final javax.inject.Provider<Switches1Contract.View2> viewProvider;

  public Switches1PresenterProvider(
      dagger.MembersInjector<Switches1Presenter> membersInjector,
      javax.inject.Provider<Long> feedIdProvider,
      javax.inject.Provider<String> uuidProvider,
      javax.inject.Provider<RxApiService> apiProvider,
      javax.inject.Provider<DeviceSceneService> deviceSceneServiceProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<Switches1Contract.View2> viewProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert deviceSceneServiceProvider != null;
    this.deviceSceneServiceProvider = deviceSceneServiceProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public Switches1Presenter get() {
    // The Long from feedIdProvider is unboxed into the long deviceId parameter. An exception from
    // any provider propagates, and no presenter is returned.
    Switches1Presenter instance =
        new Switches1Presenter(
            feedIdProvider.get(),
            uuidProvider.get(),
            apiProvider.get(),
            deviceSceneServiceProvider.get(),
            userSessionProvider.get(),
            viewProvider.get());
    // Injection runs after construction, so setupListeners sees the presenter fully initialized.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * DaggerSwitches1Component calls this static factory, with the same parameter order as the
   * constructor.
   */
  public static dagger.internal.Factory<Switches1Presenter> create(
      dagger.MembersInjector<Switches1Presenter> membersInjector,
      javax.inject.Provider<Long> feedIdProvider,
      javax.inject.Provider<String> uuidProvider,
      javax.inject.Provider<RxApiService> apiProvider,
      javax.inject.Provider<DeviceSceneService> deviceSceneServiceProvider,
      javax.inject.Provider<UserSession> userSessionProvider,
      javax.inject.Provider<Switches1Contract.View2> viewProvider) {
    return new Switches1PresenterProvider(
        membersInjector,
        feedIdProvider,
        uuidProvider,
        apiProvider,
        deviceSceneServiceProvider,
        userSessionProvider,
        viewProvider);
  }
}
