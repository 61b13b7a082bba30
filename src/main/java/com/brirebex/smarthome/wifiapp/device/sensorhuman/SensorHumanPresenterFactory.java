/*
 * Creates a SensorHumanPresenter on every get. It asks six providers for the feed id, uuid,
 * RxApiService, DeviceSceneService, UserSession and View2, calls the constructor, then runs the
 * members injector, which as wired in DaggerSensorHumanComponent calls setupListeners. No instance
 * is kept, so two get calls give two presenters. Providers are fixed at construction, and the
 * asserts check them for null only when assertions are enabled.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorHumanPresenterFactory implements Factory<SensorHumanPresenter> {
  private final MembersInjector<SensorHumanPresenter> membersInjector;
  private final Provider<Long> feedIdProvider;
  private final Provider<String> uuidProvider;
  private final Provider<RxApiService> clientProvider;
  private final Provider<DeviceSceneService> deviceProvider;
  private final Provider<UserSession> avProvider;
  private final Provider<SensorHumanContract.View2> viewProvider;

  public SensorHumanPresenterFactory(
      MembersInjector<SensorHumanPresenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> clientProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> avProvider,
      Provider<SensorHumanContract.View2> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert avProvider != null;
    this.avProvider = avProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SensorHumanPresenter get() {
    // The Long from feedIdProvider is unboxed into the long parameter. Any provider that throws
    // leaves no presenter built.
    SensorHumanPresenter instance =
        new SensorHumanPresenter(
            feedIdProvider.get(),
            uuidProvider.get(),
            clientProvider.get(),
            deviceProvider.get(),
            avProvider.get(),
            viewProvider.get());
    // Injection follows construction, so setupListeners runs on a finished object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static form of the constructor, used by the component's initialize.
   */
  public static Factory<SensorHumanPresenter> create(
      MembersInjector<SensorHumanPresenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> clientProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> avProvider,
      Provider<SensorHumanContract.View2> viewProvider) {
    return new SensorHumanPresenterFactory(
        membersInjector,
        feedIdProvider,
        uuidProvider,
        clientProvider,
        deviceProvider,
        avProvider,
        viewProvider);
  }
}
