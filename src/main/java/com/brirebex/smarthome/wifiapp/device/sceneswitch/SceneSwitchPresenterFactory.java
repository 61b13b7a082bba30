/*
 * Builds SceneSwitchPresenter instances from seven inputs: six providers supply the constructor
 * arguments, and a members injector finishes each new object. The component passes its own
 * providers here, so values are read from them at build time, not when the factory is made.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SceneSwitchPresenterFactory implements Factory<SceneSwitchPresenter> {
  /**
   * Applied after construction; in this component it calls setupListeners on the new presenter.
   */
  private final MembersInjector<SceneSwitchPresenter> membersInjector;

  private final Provider<Long> deviceIdProvider;

  private final Provider<String> sceneNameProvider;

  private final Provider<RxApiService> apiClientProvider;

  private final Provider<DeviceSceneService> deviceInfoProvider;

  private final Provider<UserSession> deviceProvider;

  private final Provider<SceneSwitchParser.SceneSwitchListener> viewProvider;

  public SceneSwitchPresenterFactory(MembersInjector<SceneSwitchPresenter> membersInjector, 
      Provider<Long> deviceIdProvider, 
      Provider<String> sceneNameProvider, 
      Provider<RxApiService> apiClientProvider, 
      Provider<DeviceSceneService> deviceInfoProvider, 
      Provider<UserSession> deviceProvider, 
      Provider<SceneSwitchParser.SceneSwitchListener> viewProvider) { 
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert sceneNameProvider != null;
    this.sceneNameProvider = sceneNameProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * Each call pulls every provider once and returns a new presenter, with nothing cached.
   * Arguments follow the constructor's order: device id, device key, API client, device info,
   * session, view. The Long id is unboxed, so a device id of 42 reaches the constructor as the
   * primitive 42L.
   */
  @Override
  public SceneSwitchPresenter get() {  
    SceneSwitchPresenter instance =
        new SceneSwitchPresenter(
        deviceIdProvider.get().longValue(), 
        sceneNameProvider.get(), 
        apiClientProvider.get(), 
        deviceInfoProvider.get(), 
        deviceProvider.get(), 
        viewProvider.get());
    // Injection comes after construction and before return, so callers never get a presenter whose
    // listeners have not been set up.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SceneSwitchPresenter> create(MembersInjector<SceneSwitchPresenter> membersInjector, Provider<Long> deviceIdProvider, Provider<String> sceneNameProvider, Provider<RxApiService> apiClientProvider, Provider<DeviceSceneService> deviceInfoProvider, Provider<UserSession> deviceProvider, Provider<SceneSwitchParser.SceneSwitchListener> viewProvider) { 
    return new SceneSwitchPresenterFactory(membersInjector, deviceIdProvider, sceneNameProvider, apiClientProvider, deviceInfoProvider, deviceProvider, viewProvider);
  }
}
