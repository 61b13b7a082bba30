/*
 * Builds a new Switches2Presenter on each get call. It draws one value from each of six providers
 * and passes them to the constructor in a fixed order, then runs the members injector on the
 * finished object. The providers and the injector are fixed at construction, and create is a
 * static shortcut for the constructor.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class Switches2PresenterFactory implements Factory<Switches2Presenter> {
  private final MembersInjector<Switches2Presenter> switches2PresenterMembersInjector;

  private final Provider<Long> feedIdProvider;

  private final Provider<String> uuidProvider;

  private final Provider<RxApiService> apiProvider;

  private final Provider<DeviceSceneService> deviceProvider;

  private final Provider<UserSession> appProvider;

  private final Provider<Switches2Contract.View2> viewProvider;

  public Switches2PresenterFactory(
      MembersInjector<Switches2Presenter> switches2PresenterMembersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> apiProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> appProvider,
      Provider<Switches2Contract.View2> viewProvider) {
    // These asserts act only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and surfaces later as a NullPointerException inside get.
    assert switches2PresenterMembersInjector != null;
    this.switches2PresenterMembersInjector = switches2PresenterMembersInjector;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public Switches2Presenter get() {
    // The argument order must match the Switches2Presenter constructor: feed id, uuid, API
    // service, scene service, user session, then view. Each provider is asked once per get, so a
    // provider that throws aborts the whole build.
    Switches2Presenter instance =
        new Switches2Presenter(
            feedIdProvider.get(),
            uuidProvider.get(),
            apiProvider.get(),
            deviceProvider.get(),
            appProvider.get(),
            viewProvider.get());
    // Member injection runs only after the constructor has returned, so anything it sets or calls
    // sees a fully constructed presenter.
    switches2PresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<Switches2Presenter> create(
      MembersInjector<Switches2Presenter> switches2PresenterMembersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> apiProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> appProvider,
      Provider<Switches2Contract.View2> viewProvider) {
    return new Switches2PresenterFactory(
        switches2PresenterMembersInjector,
        feedIdProvider,
        uuidProvider,
        apiProvider,
        deviceProvider,
        appProvider,
        viewProvider);
  }
}
