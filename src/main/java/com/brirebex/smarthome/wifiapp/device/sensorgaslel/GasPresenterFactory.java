/*
 * Builds a SensorGasLelPresenter on each get call. It pulls the device id, uuid, RxApiService,
 * DeviceSceneService, UserSession and GasView from their providers, passes them to the
 * constructor, then runs the members injector on the new object. Nothing is cached, so every get
 * yields a separate presenter and asks each provider again. The seven providers are fixed at
 * construction, and the asserts check them for null only when assertions are enabled.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GasPresenterFactory implements Factory<SensorGasLelPresenter> {
  private final MembersInjector<SensorGasLelPresenter> membersInjector;
  private final Provider<Long> feedIdProvider;
  private final Provider<String> uuidProvider;
  private final Provider<RxApiService> clientProvider;
  private final Provider<DeviceSceneService> deviceProvider;
  private final Provider<UserSession> avProvider;
  private final Provider<SensorGasLELContract.GasView> viewProvider;

  public GasPresenterFactory(
      MembersInjector<SensorGasLelPresenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> clientProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> avProvider,
      Provider<SensorGasLELContract.GasView> viewProvider) {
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
  public SensorGasLelPresenter get() {
    // Arguments are fetched in constructor order. A provider that throws, such as a module factory
    // refusing a null, aborts the build before any presenter exists.
    SensorGasLelPresenter instance =
        new SensorGasLelPresenter(
            feedIdProvider.get(),
            uuidProvider.get(),
            clientProvider.get(),
            deviceProvider.get(),
            avProvider.get(),
            viewProvider.get());
    // Members are injected only after the constructor returns, so whatever the injector calls sees
    // a fully built presenter; with GasPresenterMembersInjector that includes setupListeners.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static form of the constructor, taking the same seven arguments.
   */
  public static Factory<SensorGasLelPresenter> create(
      MembersInjector<SensorGasLelPresenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> clientProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> avProvider,
      Provider<SensorGasLELContract.GasView> viewProvider) {
    return new GasPresenterFactory(
        membersInjector,
        feedIdProvider,
        uuidProvider,
        clientProvider,
        deviceProvider,
        avProvider,
        viewProvider);
  }
}
