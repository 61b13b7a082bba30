package com.brirebex.smarthome.wifiapp.device.switches1;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

/**
 * Builds a new Switches1Presenter on every call and caches nothing, so each caller gets its own
 * instance.
 */
public final class Switches1PresenterProvider implements a.a.a_2<Switches1Presenter> {
  private final a.a_2<Switches1Presenter> membersInjector;

  private final javax.a.a_2<Long> feedIdProvider;

  private final javax.a.a_2<String> uuidProvider;

  private final javax.a.a_2<RxApiService> apiProvider;

  private final javax.a.a_2<DeviceSceneService> deviceSceneServiceProvider;

  private final javax.a.a_2<UserSession> userSessionProvider;

  private final javax.a.a_2<Switches1Contract.View2> viewProvider;

  public Switches1PresenterProvider(
      a.a_2<Switches1Presenter> membersInjector,
      javax.a.a_2<Long> feedIdProvider,
      javax.a.a_2<String> uuidProvider,
      javax.a.a_2<RxApiService> apiProvider,
      javax.a.a_2<DeviceSceneService> deviceSceneServiceProvider,
      javax.a.a_2<UserSession> userSessionProvider,
      javax.a.a_2<Switches1Contract.View2> viewProvider) {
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
  public Switches1Presenter b() {
    // Argument order must match the constructor: feedId becomes deviceId, uuid becomes deviceKey,
    // and the view comes last.
    Switches1Presenter instance =
        new Switches1Presenter(
            feedIdProvider.b(),
            uuidProvider.b(),
            apiProvider.b(),
            deviceSceneServiceProvider.b(),
            userSessionProvider.b(),
            viewProvider.b());
    // Members are injected after construction, so setupListeners runs only after the constructor
    // has set view20.
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.a_2<Switches1Presenter> create(
      a.a_2<Switches1Presenter> membersInjector,
      javax.a.a_2<Long> feedIdProvider,
      javax.a.a_2<String> uuidProvider,
      javax.a.a_2<RxApiService> apiProvider,
      javax.a.a_2<DeviceSceneService> deviceSceneServiceProvider,
      javax.a.a_2<UserSession> userSessionProvider,
      javax.a.a_2<Switches1Contract.View2> viewProvider) {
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
