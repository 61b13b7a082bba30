/*
 * Builds a SwitchS4Presenter from seven providers. Six supply the constructor arguments and a
 * members injector finishes the object. Each get call asks every provider once and creates a new
 * presenter, so instances are not shared between calls. create only wraps the constructor.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SwitchS4Presenter_Factory implements Factory<SwitchS4Presenter> {
  /**
   * Applied to each new presenter after its constructor returns.
   */
  private final MembersInjector<SwitchS4Presenter> membersInjector;
  private final Provider<Long> deviceIdProvider;
  private final Provider<String> uuidProvider;
  private final Provider<RxApiService> apiProvider;
  private final Provider<DeviceSceneService> repositoryProvider;
  private final Provider<UserSession> userProvider;
  private final Provider<SceneSwitchContract.SceneView> viewProvider;

  public SwitchS4Presenter_Factory(
      MembersInjector<SwitchS4Presenter> membersInjector,
      Provider<Long> deviceIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> apiProvider,
      Provider<DeviceSceneService> repositoryProvider,
      Provider<UserSession> userProvider,
      Provider<SceneSwitchContract.SceneView> viewProvider) {
    // The providers are checked only by assert, which does nothing unless assertions are enabled.
    // A null provider would then first show up as a NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SwitchS4Presenter get() {
    // The argument order must match the constructor: device id, uuid, api, repository, session,
    // view. The Long from deviceIdProvider is unboxed to long, so a null id would throw
    // NullPointerException here.
    SwitchS4Presenter instance =
        new SwitchS4Presenter(
            deviceIdProvider.get(),
            uuidProvider.get(),
            apiProvider.get(),
            repositoryProvider.get(),
            userProvider.get(),
            viewProvider.get());
    // Injection runs only after the constructor has finished, so anything it sets, and any setup
    // it triggers, sees a fully built presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SwitchS4Presenter> create(
      MembersInjector<SwitchS4Presenter> membersInjector,
      Provider<Long> deviceIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> apiProvider,
      Provider<DeviceSceneService> repositoryProvider,
      Provider<UserSession> userProvider,
      Provider<SceneSwitchContract.SceneView> viewProvider) {
    return new SwitchS4Presenter_Factory(
        membersInjector,
        deviceIdProvider,
        uuidProvider,
        apiProvider,
        repositoryProvider,
        userProvider,
        viewProvider);
  }
}
