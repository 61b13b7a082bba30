/*
 * Builds a SensorPmChartPresenter on demand: the six constructor arguments each come from their
 * own Provider, and the members injector then finishes the object. No instance is cached, so every
 * get() yields a new presenter and queries every provider again. In SensorPmChartComponent the id,
 * key and view providers read the module, while the service and session providers read the
 * BaseAppComponent.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PresenterFactory implements Factory<SensorPmChartPresenter> {
  /**
   * Runs after construction; through PresenterMembersInjector it triggers setupListeners.
   */
  private final MembersInjector<SensorPmChartPresenter> presenterInjector;

  private final Provider<Long> deviceIdProvider;

  private final Provider<String> keyProvider;

  private final Provider<RxApiService> clientProvider;

  private final Provider<DeviceSceneService> deviceClientProvider;

  private final Provider<UserSession> settingsProvider;

  private final Provider<SensorPmChartContract.View2> viewProvider;

  /**
   * The asserts only run when the JVM has assertions enabled; otherwise null providers are stored
   * and fail later in get().
   */
  public PresenterFactory(MembersInjector<SensorPmChartPresenter> presenterInjector, Provider<Long> deviceIdProvider, Provider<String> keyProvider, Provider<RxApiService> clientProvider, Provider<DeviceSceneService> deviceClientProvider, Provider<UserSession> settingsProvider, Provider<SensorPmChartContract.View2> viewProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert keyProvider != null;
    this.keyProvider = keyProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert deviceClientProvider != null;
    this.deviceClientProvider = deviceClientProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SensorPmChartPresenter get() {
    // Arguments are taken in constructor order; a provider that throws, such as a factory meeting
    // a null value, stops creation before any presenter exists.
    SensorPmChartPresenter instance = new SensorPmChartPresenter(deviceIdProvider.get(), keyProvider.get(), clientProvider.get(), deviceClientProvider.get(), settingsProvider.get(), viewProvider.get());
    // Injection comes after construction because it calls setupListeners on the finished instance.
    presenterInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SensorPmChartPresenter> create(MembersInjector<SensorPmChartPresenter> presenterInjector, Provider<Long> deviceIdProvider, Provider<String> keyProvider, Provider<RxApiService> clientProvider, Provider<DeviceSceneService> deviceClientProvider, Provider<UserSession> settingsProvider, Provider<SensorPmChartContract.View2> viewProvider) {
    return new PresenterFactory(presenterInjector, deviceIdProvider, keyProvider, clientProvider, deviceClientProvider, settingsProvider, viewProvider);
  }

}
