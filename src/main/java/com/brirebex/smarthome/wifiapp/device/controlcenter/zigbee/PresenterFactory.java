/*
 * Builds ControlCenterZigbeePresenter objects for Dagger. Each get takes one value from each of
 * six providers and passes them to the presenter constructor in a fixed order: feed id, uuid, API
 * service, scene service, user session, view. It then runs the members injector on the new object.
 * Nothing is cached, so every get builds a new presenter and queries every provider again.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<ControlCenterZigbeePresenter> {
  private final MembersInjector<ControlCenterZigbeePresenter> injector;

  private final Provider<Long> feedIdProvider;

  private final Provider<String> uuidProvider;

  private final Provider<RxApiService> deviceApiProvider;

  private final Provider<DeviceSceneService> deviceStoreProvider;

  private final Provider<UserSession> deviceManagerProvider;

  private final Provider<ControlCenterZigbeeContract.View2> viewProvider;

  @Override
  public ControlCenterZigbeePresenter get() {
    return providePresenter();
  }

  public ControlCenterZigbeePresenter providePresenter() {
    // The argument order must match the constructor's parameter order. If any provider throws, for
    // example on a null from the app component, no presenter is built.
    ControlCenterZigbeePresenter instance =
        new ControlCenterZigbeePresenter(
            feedIdProvider.get(),
            uuidProvider.get(),
            deviceApiProvider.get(),
            deviceStoreProvider.get(),
            deviceManagerProvider.get(),
            viewProvider.get());
    // Members injection runs only after construction, so the work it does, such as setupListeners,
    // sees a fully built presenter.
    injector.injectMembers(instance);
    return instance;
  }

  public PresenterFactory(
      MembersInjector<ControlCenterZigbeePresenter> injector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> deviceApiProvider,
      Provider<DeviceSceneService> deviceStoreProvider,
      Provider<UserSession> deviceManagerProvider,
      Provider<ControlCenterZigbeeContract.View2> viewProvider) {
    // These asserts fire only when the JVM runs with assertions enabled; otherwise a null provider
    // shows up later as a NullPointerException in get.
    assert injector != null;
    this.injector = injector;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert deviceApiProvider != null;
    this.deviceApiProvider = deviceApiProvider;
    assert deviceStoreProvider != null;
    this.deviceStoreProvider = deviceStoreProvider;
    assert deviceManagerProvider != null;
    this.deviceManagerProvider = deviceManagerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * The static create wraps the constructor and returns it as a Factory.
   */
  public static Factory<ControlCenterZigbeePresenter> create(
      MembersInjector<ControlCenterZigbeePresenter> injector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> deviceApiProvider,
      Provider<DeviceSceneService> deviceStoreProvider,
      Provider<UserSession> deviceManagerProvider,
      Provider<ControlCenterZigbeeContract.View2> viewProvider) {
    return new PresenterFactory(
        injector,
        feedIdProvider,
        uuidProvider,
        deviceApiProvider,
        deviceStoreProvider,
        deviceManagerProvider,
        viewProvider);
  }
}
