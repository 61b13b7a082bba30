/*
 * Builds SensorTempChartPresenter instances for Dagger: create pulls one value from each of six
 * providers, calls the package-private constructor, then runs the members injector on the new
 * object. Nothing is cached, so each get() produces a distinct presenter and triggers a fresh
 * lookup in every provider.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorTempChartPresenterFactory implements Factory<SensorTempChartPresenter> {
  /**
   * Runs after construction; the component passes SensorTempChartPresenterMembersInjector, which
   * calls setupListeners, so a presenter is not fully set up until create returns.
   */
  private final MembersInjector<SensorTempChartPresenter>
           membersInjector;

  private final Provider<Long>
           deviceIdProvider;

  private final Provider<String>
           deviceKeyProvider;

  private final Provider<RxApiService>
           rxApiServiceProvider;

  private final Provider<DeviceSceneService>
           deviceSceneServiceProvider;

  private final Provider<UserSession>
           userSessionProvider;

  private final Provider<SensorTempChartContract.View>
           viewProvider;

  @Override
  public SensorTempChartPresenter get() {
    return create();
  }

  /**
   * All seven arguments must be non-null; the asserts check only when Java assertions are enabled.
   */
  public SensorTempChartPresenterFactory(MembersInjector<SensorTempChartPresenter>
           membersInjector, Provider<Long>
           deviceIdProvider, Provider<String>
           deviceKeyProvider, Provider<RxApiService>
           rxApiServiceProvider, Provider<DeviceSceneService>
           deviceSceneServiceProvider, Provider<UserSession>
           userSessionProvider, Provider<SensorTempChartContract.View>
           viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert deviceKeyProvider != null;
    this.deviceKeyProvider = deviceKeyProvider;
    assert rxApiServiceProvider != null;
    this.rxApiServiceProvider = rxApiServiceProvider;
    assert deviceSceneServiceProvider != null;
    this.deviceSceneServiceProvider = deviceSceneServiceProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public SensorTempChartPresenter create() {
    // Provider calls run left to right in argument order, so a failing provider, such as one whose
    // device key is null, throws before the later providers are asked and before any presenter
    // exists. The boxed Long from deviceIdProvider is unboxed into the long parameter.
    SensorTempChartPresenter instance = new SensorTempChartPresenter(deviceIdProvider.get(), deviceKeyProvider.get(), rxApiServiceProvider.get(), deviceSceneServiceProvider.get(), userSessionProvider.get(), viewProvider.get());
    // Injection happens after the constructor, so the constructor cannot rely on anything the
    // members injector sets up.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SensorTempChartPresenter> create(MembersInjector<SensorTempChartPresenter>
           membersInjector, Provider<Long>
           deviceIdProvider, Provider<String>
           deviceKeyProvider, Provider<RxApiService>
           rxApiServiceProvider, Provider<DeviceSceneService>
           deviceSceneServiceProvider, Provider<UserSession>
           userSessionProvider, Provider<SensorTempChartContract.View>
           viewProvider) {
    return new SensorTempChartPresenterFactory(membersInjector, deviceIdProvider, deviceKeyProvider, rxApiServiceProvider, deviceSceneServiceProvider, userSessionProvider, viewProvider);
  }

}
